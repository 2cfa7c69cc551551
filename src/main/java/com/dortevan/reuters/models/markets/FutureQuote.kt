/*
 * Jackson maps a futures quote into the shared BaseRateObject fields, including currency, currency
 * characters and expiration date, which the bond and currency quotes do not set.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.market.BaseRateObject

class FutureQuote:BaseRateObject() {

    /**
     * The ric comes from paramSymbol, and the JSON symbol key goes into the separate symbol field.
     */
    @JsonProperty(value = "paramSymbol")
    override var ric: String? = null

    @JsonProperty(value = "last")
    override var lastPrice: String? = null

    /**
     * These keys use snake_case, such as pct_change and net_change, unlike the camelCase bond
     * keys.
     */
    @JsonProperty(value = "pct_change")
    override var percentChange: String? = null

    @JsonProperty(value = "currency")
    override var currency: String? = null

    @JsonProperty(value = "currency_chars")
    override var currencyCharacters: String? = null

    @JsonProperty(value = "net_change")
    override var netChange: String? = null

    @JsonProperty(value = "symbol")
    var symbol: String? = null

    @JsonProperty(value = "last_time")
    override var lastTime: String? = null

    @JsonProperty(value = "expiration_date")
    override var expirationDate: String? = null

}
