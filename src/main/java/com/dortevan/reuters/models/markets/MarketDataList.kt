/*
 * Holds a named group of market items read from JSON, and @Keep stops code shrinking from removing
 * or renaming the class.
 */
package com.dortevan.reuters.models.markets

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class MarketDataList(
    @JsonProperty("name")
    val mName: String,
    @JsonProperty("items")
    val mMarketItems: List<MarketItems>)
