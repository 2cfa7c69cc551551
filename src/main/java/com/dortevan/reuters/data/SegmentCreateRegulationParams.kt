/*
 * Jackson-mapped body pairing a regulation_type string with a nested attribute name and its list
 * of string values.
 */
package com.dortevan.reuters.data

import com.fasterxml.jackson.annotation.JsonProperty

data class SegmentCreateRegulationParams(
    @JsonProperty("regulation_type")
    val regulation_type : String,
    @JsonProperty("attributes")
    val attributes: Attributes
) {

    data class Attributes(
        @JsonProperty("name")
        val name: String,
        @JsonProperty("values")
        val values: ArrayList<String>
    )
}
