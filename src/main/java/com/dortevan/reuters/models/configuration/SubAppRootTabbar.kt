package com.dortevan.reuters.models.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The bottom menu: one node per tab.
 */
class SubAppRootTabbar : SubAppRootNode() {
    @JsonProperty("nodes")
    var nodes: List<BottomMenuNode> = ArrayList()
}
