/*
 * Story template for a slideshow. It holds the slideshow data and its image list from JSON and
 * renders through SlideShowViewModel. toSavable flattens it into a Story tagged "slideshow_brief".
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.models.savables.Story
import com.dortevan.reuters.viewmodel.SlideShowViewModel

class SlideshowTemplate : StoryTemplate() {
    @JsonProperty("slideshow")
    @get:JvmName("getSlideshow")
    var slideshow: SlideShow? = null

    @JsonProperty("images")
    @get:JvmName("getImages")
    var images: List<Image> = emptyList()

    override fun getSavableId(): String? {
        // The slideshow description serves as the id. It falls back to cid when there is no
        // slideshow or its description is null.
        return slideshow?.description ?: cid
    }
    override fun getViewModel(viewType: Int): DataBindingEpoxyModel {
        return SlideShowViewModel(this)
    }

    override fun toSavable(): Story? {
        // The elvis return makes the method return null when no id is found, so no Story is built.
        // The thumbnail is the first image's url, or null for an empty list.
        return Story(getSavableId() ?: return null, "slideshow_brief").apply {
            this.hed = slideshow?.hed
            this.lede = slideshow?.description
            this.updatedAt = slideshow?.updatedAt
            this.apiPath = templateAction?.apiPath
            this.actionType = templateAction?.type
            this.url = templateAction?.url
            this.imageUrls = images.toList()
            this.thumbnailUrl = images.firstOrNull()?.url
        }
    }
}
