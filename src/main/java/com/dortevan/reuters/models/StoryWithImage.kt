/*
 * Story with an id, update time, headline and image, read from JSON and rendered as a
 * PhotoItemModel bound to itself. Every field is nullable and stays null when its key is missing.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.PhotoItemModel
import org.joda.time.DateTime

class StoryWithImage() : Template() {

    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("updated_at")
    var updatedAt: String? = null

    @JsonIgnore
    fun getUpdatedAtMillis(): Long {
        return DateTime.parse(updatedAt).millis
    }

    @JsonProperty("hed")
    var headline: String? = null

    @JsonProperty("image")
    var image: Image? = null

    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        return PhotoItemModel(this)
    }
}
