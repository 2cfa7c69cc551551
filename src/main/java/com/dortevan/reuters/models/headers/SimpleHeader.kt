/*
 * Header rendered by a SubsectionHeaderViewModel wrapping this instance; the position argument is
 * not used.
 */
package com.dortevan.reuters.models.headers

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.viewmodel.headers.SubsectionHeaderViewModel

class SimpleHeader : HeaderModel() {
    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        return SubsectionHeaderViewModel(this)
    }
}
