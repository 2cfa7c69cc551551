package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty

class StockGroup : MarketGroup() {
    @JsonProperty("sections")
    private var sections: List<MarketSection<*>> = emptyList()

    override fun getSections(): List<MarketSection<*>> = sections

    fun getSectionItems(): List<MarketSection<*>> = sections

    fun setSections(value: List<MarketSection<*>>) {
        sections = value
    }
}
