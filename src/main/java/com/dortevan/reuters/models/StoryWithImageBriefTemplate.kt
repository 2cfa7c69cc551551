/*
 * Brief story template with an image. When mapped, it renders a StoryViewModel2 fixed to the
 * brief-with-image layout. For other view types it uses the model ViewModelFactory builds, cast to
 * DataBindingEpoxyModel.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.ViewModelFactory
import com.dortevan.reuters.viewmodel.StoryViewModel2

class StoryWithImageBriefTemplate: StoryTemplate {
    override fun getMappedViewModel(): DataBindingEpoxyModel {
        return object : StoryViewModel2<StoryWithImageBriefTemplate>(this){
            override fun getDefaultLayout(): Int  = R.layout.template_story_brief_with_image
        }
    }

    constructor() : super()
    constructor(template: StoryTemplate) :super(template)
    constructor(template: SlideshowTemplate) : super(template){
        // The first slideshow image becomes this template's image. An empty images list throws
        // IndexOutOfBoundsException, which is caught, so image stays as the StoryTemplate copy
        // constructor left it.
        try {
            image = template.images[0]
        }catch(ex: IndexOutOfBoundsException){
            // slideshow without images: keep the template without an image
        }
    }
    override fun getViewModel(viewType: Int): DataBindingEpoxyModel {
        return ViewModelFactory.createViewModel(this, viewType) as DataBindingEpoxyModel
    }
}
