/*
 * Deserialized slide show metadata: timestamp, usn, description and headline.
 */
package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

class SlideShow {
    companion object {
        const val TYPE: String = "SlideShow"
    }

    @JsonProperty("updated_at")
    var updatedAt: String? = null

    @JsonProperty("usn")
    var usn: String? = null

    @JsonProperty("description")
    var description: String? = null

    @JsonProperty("hed")
    var hed: String? = null

    /**
     * There is no null check: updatedAt is parsed as is, so a missing or malformed value throws
     * instead of giving 0.
     */
    @get:JsonIgnore
    val updatedMillis: Long
        get() = DateTime.parse(updatedAt).millis
}
