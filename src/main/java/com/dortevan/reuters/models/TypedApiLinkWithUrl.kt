package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The same type and API path pair as TypedApiLink, plus a url.
 */
class TypedApiLinkWithUrl {
    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("api_path")
    var apiPath: String? = null

    @JsonProperty("url")
    var url: String? = null
}
