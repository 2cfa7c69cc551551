/*
 * Holds one market lookup result as Jackson reads it. Unknown JSON fields are skipped, and any
 * field missing from the JSON stays null.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One symbol found by the market lookup.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SearchItem {
    @JsonProperty("symbol")
    var symbol: String? = null

    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("description")
    var description: String? = null

    @JsonProperty("exchange")
    var exchange: String? = null

    @JsonProperty("identifier")
    var identifier: String? = null

    /**
     * Leaves out description and identifier, so two results that differ only in those fields print
     * the same.
     */
    override fun toString(): String {
        return "SearchItem(symbol=$symbol, name=$name, exchange=$exchange)"
    }
}
