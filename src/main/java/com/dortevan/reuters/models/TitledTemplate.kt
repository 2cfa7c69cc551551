/*
 * Template with an optional JSON title that always renders as a FooterItemModel bound to itself,
 * whatever the position.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.FooterItemModel

class TitledTemplate() : Template() {

    @JsonProperty("title")
    var title: String? = null

    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        return FooterItemModel(this)
    }
}
