/*
 * Data holder for one video read from JSON, with ad info, text, thumbnail, timing and its playable
 * sources.
 */
package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.models.ad.AdvertInfo
import org.joda.time.DateTime

class VideoItem() {

    @JsonProperty("advert_info")
    var advertInfo: AdvertInfo? = null

    @JsonProperty("description")
    var description: String? = null

    /**
     * Defaults to 0 when the JSON omits duration.
     */
    @JsonProperty("duration")
    var duration = 0

    @JsonProperty("hed")
    var headline: String? = null

    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("thumbnail")
    var thumbnail: ImageRendition? = null

    @JsonProperty("updated_at")
    var updatedAt: String? = null

    @JsonIgnore
    fun getUpdatedAtMillis(): Long {
        return DateTime.parse(updatedAt).millis
    }

    @JsonProperty("usn")
    var usn: String? = null

    /**
     * Holds an empty list rather than null when the key is absent, so callers can iterate without
     * a null check.
     */
    @JsonProperty("video_sources")
    var videoSources: List<VideoSource> = emptyList()
}
