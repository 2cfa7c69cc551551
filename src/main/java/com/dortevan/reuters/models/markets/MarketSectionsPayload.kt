/*
 * Jackson target for a JSON object whose sections array fills the MarketGroup sections; a missing
 * key leaves an empty list.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty

class MarketSectionsPayload : MarketGroup() {
    @JsonProperty(value = "sections")
    override var sections: List<MarketSection<*>> = emptyList()

    fun getSectionList(): List<MarketSection<*>> {
        return sections
    }
}
