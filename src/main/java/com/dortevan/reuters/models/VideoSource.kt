/*
 * One playable source of a video: its content type and URL, both nullable.
 */
package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonProperty

class VideoSource() {

    @JsonProperty("content_type")
    var contentType: String? = null

    @JsonProperty("url")
    var url: String? = null
}
