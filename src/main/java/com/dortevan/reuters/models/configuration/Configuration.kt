package com.dortevan.reuters.models.configuration

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The configuration document: its revision and the editions it holds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Configuration {
    @JsonProperty("revision")
    var revision: String? = null

    @JsonProperty("editions")
    var editions: List<Edition> = ArrayList()
}
