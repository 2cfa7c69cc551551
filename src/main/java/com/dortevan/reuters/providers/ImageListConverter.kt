/*
 * Converts a list of Image models to a JSON string and back with a new Jackson ObjectMapper per
 * call. An empty list becomes the empty string, and the empty string reads back as an empty list.
 */
package com.dortevan.reuters.providers

import android.text.TextUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.dortevan.reuters.models.Image

internal object ImageListConverter {

    @JvmStatic
    fun imagesToJson(urls: List<Image>): String {
        return if (urls.isEmpty()) {
            ""
        } else ObjectMapper().writeValueAsString(urls)
    }

    @JvmStatic
    fun imagesFromJson(urls: String): List<Image> {
        return if (TextUtils.isEmpty(urls)) {
            emptyList()
        } else ObjectMapper().readValue(urls, object : TypeReference<List<Image>>() {})
    }
}
