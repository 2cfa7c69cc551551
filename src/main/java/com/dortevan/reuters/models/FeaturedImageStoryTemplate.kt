/*
 * Story template whose mapped view model is an anonymous StoryViewModel2 fixed to the featured
 * layout with image. getViewModel instead takes the ViewModelFactory model for the view type and
 * casts it to DataBindingEpoxyModel. Both constructors only delegate to StoryTemplate.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.ViewModelFactory
import com.dortevan.reuters.viewmodel.StoryViewModel2

class FeaturedImageStoryTemplate : StoryTemplate {
    override fun getMappedViewModel(): DataBindingEpoxyModel {
        return object : StoryViewModel2<FeaturedImageStoryTemplate>(this){
            override fun getDefaultLayout(): Int
                    = R.layout.template_story_with_image_featured
        }
    }

    constructor() : super()
    constructor(template: StoryTemplate) : super(template)

    override fun getViewModel(viewType: Int): DataBindingEpoxyModel {
        return ViewModelFactory.createViewModel(this, viewType) as DataBindingEpoxyModel
    }


}
