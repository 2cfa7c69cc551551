/*
 * Base header read from JSON with a title, sponsor decoration and config parameters; subclasses
 * choose which Epoxy view model renders it.
 */
package com.dortevan.reuters.models.headers

import com.airbnb.epoxy.EpoxyModel
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.models.ConfigParam
import com.dortevan.reuters.models.HeaderStyle
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.viewmodel.headers.SectionHeaderViewModel

open class HeaderModel: Template(){
    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("sponsor_decor")
    var featureDecor: HeaderStyle? = null

    @JsonProperty("config_params")
    var configParams: MutableList<ConfigParam> = ArrayList()

    /**
     * Each call wraps this header in a new view model and ignores position; the overriding
     * subclasses narrow the return type to DataBindingEpoxyModel.
     */
    override fun getViewModel(position: Int): EpoxyModel<*> {
        return SectionHeaderViewModel(this)
    }
}
