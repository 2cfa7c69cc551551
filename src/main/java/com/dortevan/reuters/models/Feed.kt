package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.FeedViewModel

/**
 * A feed the user can follow, shown with its title and description.
 */
class Feed : SettingsTemplate() {
    @JsonProperty("description")
    @get:JvmName("getDescription")
    var description: String? = null

    override fun getViewModel(viewType: Int): DataBindingEpoxyModel {
        return FeedViewModel(this)
    }
}
