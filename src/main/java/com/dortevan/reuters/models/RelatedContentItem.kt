/*
 * One related-content entry read from JSON; every property is lateinit, so reading one that the
 * JSON omitted throws UninitializedPropertyAccessException.
 */
package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonProperty

class RelatedContentItem {

    @JsonProperty("caption")
    lateinit var caption: String

    @JsonProperty("id")
    lateinit var id: String

    @JsonProperty("image")
    lateinit var image: Image

    @JsonProperty("title")
    lateinit var title: String

    @JsonProperty("url")
    lateinit var url: String

    @JsonProperty("type")
    lateinit var type: String
}
