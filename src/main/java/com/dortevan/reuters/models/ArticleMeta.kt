/*
 * Holds article metadata that Jackson binds from the JSON keys "usn", "slug", "updated_at",
 * "dateline", "hed" and "lede", with every field nullable and null by default. The no-argument
 * constructor is for deserialization, and the two-argument one sets only hed and lede.
 */
package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

class ArticleMeta {
    @JsonProperty("usn")
    @get:JvmName("getUsn")
    var usn: String? = null

    @JsonProperty("slug")
    @get:JvmName("getSlug")
    var slug: String? = null

    @JsonProperty("updated_at")
    @get:JvmName("getUpdatedAt")
    var updatedAt: String? = null

    @JsonProperty("dateline")
    @get:JvmName("getDateline")
    var dateline: String? = null

    @JsonProperty("hed")
    @get:JvmName("getHed")
    var hed: String? = null

    @JsonProperty("lede")
    @get:JvmName("getLede")
    var lede: String? = null

    @JsonIgnore
    fun getUpdatedAtMillis(): Long {
        // JsonIgnore keeps this derived value out of JSON. updatedAt must hold an ISO date-time
        // string that Joda can parse into epoch milliseconds.
        return DateTime.parse(updatedAt).millis
    }

    constructor()

    constructor(hed: String, description: String) : this() {
        this.hed = hed
        this.lede = description
    }
}
