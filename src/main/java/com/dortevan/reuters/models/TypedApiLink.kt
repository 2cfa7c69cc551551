/*
 * Pairs a JSON "type" string with an "api_path"; both may be null.
 */
package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonProperty

class TypedApiLink {
    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("api_path")
    var apiPath: String? = null
}
