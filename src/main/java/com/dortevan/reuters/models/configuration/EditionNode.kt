package com.dortevan.reuters.models.configuration

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The root of an edition's tree: the sub-app roots (tab bar, search, article, market news ...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class EditionNode : NodeBase() {
    @JsonProperty("nodes")
    var nodes: List<SubAppRootNode>? = null
}
