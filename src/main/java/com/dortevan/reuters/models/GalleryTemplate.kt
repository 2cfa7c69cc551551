/*
 * A headline brief with an image that also carries a list of gallery images. The list is filled
 * from JSON, from another gallery, or from a saved Story. The mapped view model is a slide show
 * brief, and other view types go through ViewModelFactory.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.framework.ViewModelFactory
import com.dortevan.reuters.models.savables.Story
import com.dortevan.reuters.viewmodel.SlideShowBriefViewModel

class GalleryTemplate : HeadlineBriefWithImage {


    @JsonProperty("images")
    var images: List<Image> = listOf()

    constructor() : super()

    constructor(template: GalleryTemplate) : super(template) {
        // Copies the list so the two templates do not share one list object.
        this.images = template.images.toList()
    }

    override fun getMappedViewModel(): DataBindingEpoxyModel {
        return SlideShowBriefViewModel(this)
    }

    override fun getViewModel(type: Int): DataBindingEpoxyModel {
        return ViewModelFactory.createViewModel(this, type) as DataBindingEpoxyModel
    }


    override fun fromSavable(savable: Story) {
        super.fromSavable(savable)
        this.images = savable.imageUrls.toList()
    }
}
