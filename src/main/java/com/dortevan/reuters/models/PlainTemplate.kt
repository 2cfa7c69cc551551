/*
 * Template with no fields of its own that always produces a ReutersNowPromoModel bound to itself,
 * whatever the position.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.viewmodel.ReutersNowPromoModel

class PlainTemplate() : Template() {

    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        return ReutersNowPromoModel(this)
    }
}
