/*
 * Open story template that, when mapped, renders a StoryViewModel2 with the story-with-image
 * layout. getViewModel passes the view type to ViewModelFactory and casts the result to
 * DataBindingEpoxyModel. Both constructors only delegate to StoryTemplate.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.ViewModelFactory
import com.dortevan.reuters.viewmodel.StoryViewModel2

open class StoryWithImageTemplate : StoryTemplate {
    override fun getMappedViewModel(): EpoxyModel<*> {
        return object : StoryViewModel2<StoryWithImageTemplate>(this){
            override fun getDefaultLayout(): Int  =
                    R.layout.template_story_with_image
        }
    }

    constructor() : super()
    constructor(template: StoryTemplate) : super(template)

    override fun getViewModel(viewType: Int): DataBindingEpoxyModel {
        return ViewModelFactory.createViewModel(this, viewType) as DataBindingEpoxyModel
    }


}
