package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.models.configuration.NodeAction

/**
 * The same type and API path pair as TypedApiLink, plus a url: what tapping a template opens (the
 * content type, see [ContentType]).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TemplateAction() {
    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("api_path")
    var apiPath: String? = null

    @JsonProperty("url")
    var url: String? = null

    constructor(type: String?, apiPath: String?, url: String?) : this() {
        this.type = type
        this.apiPath = apiPath
        this.url = url
    }

    constructor(action: TemplateAction?) : this(action?.type, action?.apiPath, action?.url)

    constructor(action: NodeAction?) : this(action?.type, action?.apiPath, action?.url)

    /**
     * Replaces the content type, for example with [ContentType.WIRE_FEED]'s value.
     */
    fun setContentType(contentType: String?) {
        type = contentType
    }
}
