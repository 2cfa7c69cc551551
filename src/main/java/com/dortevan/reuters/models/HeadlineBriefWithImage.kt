/*
 * Headline-brief story template with an image: its position-based view model comes from a shared
 * factory, and its mapped model is a story model bound to the headline-brief-with-image layout.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.ViewModelFactory
import com.dortevan.reuters.viewmodel.StoryViewModel2

open class HeadlineBriefWithImage : BasicStoryTemplate2 {

    constructor() : super()

    constructor(template: StoryTemplate) : super(template)

    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        // The cast throws ClassCastException if the factory returns a model that is not a
        // DataBindingEpoxyModel.
        return ViewModelFactory.createViewModel(this, position) as DataBindingEpoxyModel
    }

    override fun getMappedViewModel(): DataBindingEpoxyModel {
        // Each call creates a new anonymous model, and only its layout resource differs from the
        // generic story model.
        return object : StoryViewModel2<HeadlineBriefWithImage>(this) {
            override fun getDefaultLayout(): Int {
                return R.layout.template_headline_brief_with_image
            }
        }
    }
}
