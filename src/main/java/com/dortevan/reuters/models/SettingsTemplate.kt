/*
 * Settings entry holding a title and the ConfigParam list from "config_params", shown through
 * MoreFeedsViewModel for every view type.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.MoreFeedsViewModel

open class SettingsTemplate : Template() {
    @JsonProperty("title")
    @get:JvmName("getTitle")
    var title: String? = null

    @JsonProperty("config_params")
    @get:JvmName("getConfigParams")
    var configParams: List<ConfigParam> = ArrayList()

    /**
     * Local UI state kept out of JSON. It is true on each new instance.
     */
    @JsonIgnore
    @get:JvmName("getHidden")
    var hidden = true

    override fun getViewModel(viewType: Int): DataBindingEpoxyModel {
        return MoreFeedsViewModel(this)
    }
}
