/*
 * Company ticker entry read from the JSON symbol, name and optional exchange, shown through
 * CompanyViewModel for every view type.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.CompanyViewModel

class TickerTemplate : Template() {
    /**
     * symbol and name are lateinit, so reading either before Jackson sets it throws
     * UninitializedPropertyAccessException.
     */
    @JsonProperty("symbol")
    lateinit var symbol: String

    @JsonProperty("name")
    lateinit var name: String

    @JsonProperty("exchange")
    @get:JvmName("getExchange")
    var exchange: String? = null

    /**
     * Local UI state kept out of JSON, true on each new instance.
     */
    @JsonIgnore
    var hidden = true

    override fun getViewModel(viewType: Int): DataBindingEpoxyModel {
        return CompanyViewModel(this)
    }
}
