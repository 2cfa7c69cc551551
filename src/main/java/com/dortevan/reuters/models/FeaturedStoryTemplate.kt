/*
 * Featured story template that maps to a StoryViewModel2 using the featured layout with image, and
 * asks ViewModelFactory by view type otherwise. It has only the no-argument constructor, so unlike
 * FeaturedImageStoryTemplate it cannot be built from another StoryTemplate.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.ViewModelFactory
import com.dortevan.reuters.viewmodel.StoryViewModel2

class FeaturedStoryTemplate : StoryTemplate() {
    override fun getMappedViewModel(): EpoxyModel<*> {
        return object : StoryViewModel2<FeaturedStoryTemplate>(this) {
            override fun getDefaultLayout(): Int {
                return R.layout.template_story_with_image_featured
            }
        }
    }

    override fun getViewModel(viewType: Int): DataBindingEpoxyModel {
        return ViewModelFactory.createViewModel(this, viewType) as DataBindingEpoxyModel
    }
}
