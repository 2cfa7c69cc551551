/*
 * Jackson maps a currency quote into the shared BaseRateObject fields and also keeps currency-only
 * values such as bid, ask, name and tick data.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.market.BaseRateObject

class CurrencyQuote : BaseRateObject() {

    /**
     * Here paramSymbol is kept in its own field, and the JSON symbol key fills ric.
     */
    @JsonProperty(value = "paramSymbol")
    var paramSymbol: String? = null

    @JsonProperty(value = "symbol")
    override var ric: String? = null

    @JsonProperty(value = "bid")
    var bid: String? = null

    @JsonProperty(value = "ask")
    var ask: String? = null

    @JsonProperty(value = "last")
    override var lastPrice: String? = null

    /**
     * This key is read as snake_case last_time, while the change keys below are camelCase.
     */
    @JsonProperty(value = "last_time")
    override var lastTime: String? = null

    @JsonProperty(value = "modified")
    var modified: String? = null

    @JsonProperty(value = "last_tick")
    var lastTick: String? = null

    @JsonProperty(value = "name")
    var name: String? = null

    @JsonProperty(value = "netChange")
    override var netChange: String? = null

    @JsonProperty(value = "percentChange")
    override var percentChange: String? = null
}
