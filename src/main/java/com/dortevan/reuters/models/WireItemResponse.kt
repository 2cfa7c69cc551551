package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One page of a wire: its items, with the wire's id, name and canonical action, which the items
 * themselves do not carry.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class WireItemResponse {
    @JsonProperty("wire_id")
    var wireId: String? = null

    @JsonProperty("wire_name")
    var wireName: String? = null

    @JsonProperty("canonical_action")
    var canonicalAction: TemplateAction? = null

    @JsonProperty("wireitems")
    var wireitems: MutableList<WireItem> = ArrayList()
}
