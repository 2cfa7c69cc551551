/*
 * Represents a configuration key/value entry bound from JSON, with a default flag and a revision
 * number. Each typed getter reads value only when key equals the string form of one ConfigKey
 * constant. For any other key it returns null or false. The enum constants carry their wire
 * strings, and their toString gives that string, which is what the key and value comparisons use.
 */
package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

class ConfigParam {
    @JsonProperty("is_default")
    @get:JvmName("getDefaultFlag")
    var defaultFlag: Int = 0

    @JsonProperty("revision")
    @get:JvmName("getRevision")
    var revision: Double = 0.0

    @JsonProperty("key")
    @get:JvmName("getKey")
    var key: String? = null

    @JsonProperty("value")
    @get:JvmName("getValue")
    var value: String? = null

    /**
     * Splits value on "|", dropping trailing empty parts, and needs exactly two parts. For example
     * "x|e900" gives "&#xe900", and "x|" or "a|b|c" give null.
     */
    fun getHexEntity(): String? {
        val array = value?.let { value ->
            value.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
        }
        if (array != null && array.size == 2) {
            return "&#x${array[1]}"
        }
        return null
    }

    @JsonIgnore
    fun getFeedIconName(): String? {
        if(key != ConfigKey.FeedIcon.toString()){
            return null
        }
        // The split keeps empty parts, and the second part is returned, or null when there is
        // none. For example, "font|e900" gives "e900" and "font" gives null.
        return value!!.split("|").getOrNull(1)
    }

    @JsonIgnore
    fun getSearchCorpusValue(): String? {
        if(key != ConfigKey.SearchCorpus.toString()) {
            return null
        }
        // The raw value is returned unchanged, and only for the search corpus key.
        return value
    }

    @JsonIgnore
    fun isFixedRequired(): Boolean {
        if(key != ConfigKey.CarouselControl.toString()){
            return false
        }

        // True only for the carousel control key with the exact value "fixed_required".
        // "nonfixed_required" or any other value gives false.
        return value == RequiredMode.FixedRequired.toString()
    }

    constructor(): super()

    @JsonIgnore
    constructor(key: String, value: String) : this() {
        this.key = key
        this.value = value
    }

    /**
     * The wire string is a var with a public setter. Changing it changes what toString returns,
     * and so every later comparison made against that constant.
     */
    enum class RequiredMode(private var value: String) {
        FixedRequired("fixed_required"),
        NonFixedRequired("nonfixed_required");

        override fun toString(): String {
            return value
        }

        fun getValue(): String{
            return value
        }

        fun setValue(value: String){
            this.value = value
        }
    }

    /**
     * Key strings are compared with ConfigParam.key, so these values must match the keys sent in
     * the JSON.
     */
    enum class ConfigKey(private var value: String) {
        CarouselControl("carousel_control"),
        FeedIcon("feeddings_icon"),
        SearchCorpus("search_corpus");

        override fun toString(): String {
            return value
        }

        fun getValue(): String{
            return value
        }

        fun setValue(value: String){
            this.value = value
        }

    }
}
