/*
 * Story template that renders as StoryBasicViewModel for every view type. Its copy constructor
 * first runs the StoryTemplate copy constructor, then assigns story, cid, templateAction and
 * wireItem from the source.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.viewmodel.StoryBasicViewModel

open class BasicStoryTemplate: StoryTemplate {
    override fun getMappedViewModel(): DataBindingEpoxyModel = StoryBasicViewModel(this)
    constructor() : super()
    constructor(source: StoryTemplate) :super(source) {
        story = source.story
        cid = source.cid
        templateAction = source.templateAction
        wireItem = source.wireItem
    }
    override fun getViewModel(viewType: Int): DataBindingEpoxyModel {
        return StoryBasicViewModel(this)
    }
}
