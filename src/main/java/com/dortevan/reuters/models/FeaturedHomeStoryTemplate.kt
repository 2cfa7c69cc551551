/*
 * Story template whose mapped view model is an anonymous FeaturedStoryModel fixed to the
 * featured-home layout with image. getViewModel instead takes the ViewModelFactory result for the
 * view type and casts it to DataBindingEpoxyModel. A different result type fails that cast with
 * ClassCastException.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.ViewModelFactory
import com.dortevan.reuters.viewmodel.FeaturedStoryModel

class FeaturedHomeStoryTemplate : StoryTemplate {
    override fun getMappedViewModel(): DataBindingEpoxyModel {
        return object : FeaturedStoryModel(this) {
            override fun getDefaultLayout(): Int  = R.layout.template_story_with_image_featured_home
        }
    }

    constructor() : super()
    constructor(template: StoryTemplate) : super(template)
    override fun getViewModel(viewType: Int): DataBindingEpoxyModel {
        return ViewModelFactory.createViewModel(this, viewType) as DataBindingEpoxyModel
    }
}
