package com.dortevan.reuters.models.configuration

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An edition of the app: its keyword (for example "us"), its name, the ad zone prefix and its
 * node tree, whose first node is the root the app reads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Edition {
    @JsonProperty("keyword")
    var keyword: String? = null

    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("advert_zone_prefix")
    var advertZonePrefix: String? = null

    @JsonProperty("nodes")
    var nodes: List<EditionNode>? = null
}
