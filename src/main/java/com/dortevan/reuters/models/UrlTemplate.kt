/*
 * Template carrying a URL read from JSON. It renders as a DianomiWebViewModel built from this
 * template for every view type.
 */
package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.DianomiWebViewModel

class UrlTemplate: Template(){
    @JsonProperty("url")
    @get:JvmName("getUrl")
    var url: String? = null

    override fun getViewModel(viewType: Int): DianomiWebViewModel
        = DianomiWebViewModel(this)
}
