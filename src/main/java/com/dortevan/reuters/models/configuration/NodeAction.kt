package com.dortevan.reuters.models.configuration

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * What a configuration node opens: a content type with an API path, an action param or a url.
 * isInternal is null when the configuration does not say.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NodeAction {
    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("api_path")
    var apiPath: String? = null

    @JsonProperty("action_param")
    var actionParam: String? = null

    @JsonProperty("url")
    var url: String? = null

    @JsonProperty("is_internal")
    var isInternal: Boolean? = null
}
