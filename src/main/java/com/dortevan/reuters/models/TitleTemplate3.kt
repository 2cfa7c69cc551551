/*
 * Template with an optional JSON title that always renders as a SeeMoreModel; the title stays null
 * when the key is missing.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.SeeMoreModel

class TitleTemplate3() : Template() {

    @JsonProperty("title")
    var title: String? = null

    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        return SeeMoreModel(this)
    }
}
