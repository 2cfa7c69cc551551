/*
 * Reads the sections array of a JSON response into MarketGroup sections, which stay empty when the
 * key is absent.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty

class MarketSectionsResponse : MarketGroup() {
    @JsonProperty(value = "sections")
    override var sections: List<MarketSection<*>> = emptyList()

    fun getSectionList(): List<MarketSection<*>> {
        return sections
    }
}
