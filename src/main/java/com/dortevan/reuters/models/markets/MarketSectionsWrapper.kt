/*
 * Wraps a JSON sections array as MarketGroup sections, and the default is an empty list when the
 * key is missing.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty

class MarketSectionsWrapper : MarketGroup() {
    @JsonProperty(value = "sections")
    override var sections: List<MarketSection<*>> = emptyList()

    fun getSectionList(): List<MarketSection<*>> {
        return sections
    }
}
