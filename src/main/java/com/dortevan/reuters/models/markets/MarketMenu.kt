/*
 * Root of the market menu response. Each marketLists entry is decoded as the MarketGroup subtype
 * named by its "type" key.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

class MarketMenu {
    @JsonIgnore
    @JsonProperty("currencyMenuOrder")
    val currencyMenuOrder = 0
    @JsonProperty("marketLists")
    val marketLists: MutableList<MarketGroup> = ArrayList()
}
