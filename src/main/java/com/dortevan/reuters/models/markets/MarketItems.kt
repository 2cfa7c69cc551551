/*
 * Holds one market entry read from JSON, with its symbol stored as mPrimaryRic and a display name.
 */
package com.dortevan.reuters.models.markets

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class MarketItems(
    @JsonProperty("symbol")
    val mPrimaryRic: String,
    @JsonProperty("name")
    val mName: String) {
    /**
     * Produces text such as "name A symbol B" from the name and the symbol.
     */
    override fun toString(): String {
        return "name $mName symbol $mPrimaryRic"
    }
}
