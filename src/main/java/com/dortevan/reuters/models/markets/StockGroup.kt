/*
 * Stock group whose sections are read straight from the JSON "sections" key.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty

class StockGroup : MarketGroup() {
    @JsonProperty("sections")
    override var sections: List<MarketSection<*>> = emptyList()

    fun getSectionItems(): List<MarketSection<*>> = sections
}
