package com.dortevan.reuters.models.article

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.models.ad.AdvertInfo

/**
 * The story of an article. Besides the fields the app reads, every other field of the JSON (the
 * body and the rest) is kept as it came, because the whole article is handed to the article page
 * as JSON.
 */
class ArticleStory {
    @JsonProperty("usn")
    var usn: String? = null

    @JsonProperty("hed")
    var hed: String? = null

    @JsonProperty("lede")
    var lede: String? = null

    @JsonProperty("updated_at")
    var updatedAt: String? = null

    @JsonProperty("share_url")
    var shareUrl: String? = null

    @JsonProperty("advert_info")
    var advertInfo: AdvertInfo? = null

    @JsonIgnore
    private val other = LinkedHashMap<String, Any?>()

    @JsonAnySetter
    fun set(name: String, value: Any?) {
        other[name] = value
    }

    @JsonAnyGetter
    fun any(): Map<String, Any?> = other
}
