/*
 * Jackson maps a bond quote from JSON onto the shared BaseRateObject fields, so bonds can be held
 * in the same maps as other quote types.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.market.BaseRateObject

class BondQuote:BaseRateObject() {

    /**
     * The ric comes from the paramSymbol key.
     */
    @JsonProperty(value = "paramSymbol")
    override var ric: String? = null

    @JsonProperty(value = "price")
    override var lastPrice: String? = null

    @JsonProperty(value = "percentChange")
    override var percentChange: String? = null

    @JsonProperty(value = "netChange")
    override var netChange: String? = null

    @JsonProperty(value = "yield")
    override var yield: String? = null

    /**
     * The lastTradeDate key fills the shared lastTime field.
     */
    @JsonProperty(value = "lastTradeDate")
    override var lastTime: String? = null

    @JsonProperty(value = "yieldNetChange")
    override var yieldNetChange: String? = null
}
