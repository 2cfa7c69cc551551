/*
 * Story template whose position-based and mapped view-model hooks both wrap this template in a
 * HeadlineBriefViewModel, so the position never changes the result.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.viewmodel.HeadlineBriefViewModel

open class BasicStoryTemplate2 : StoryTemplate {

    constructor() : super()

    constructor(template: StoryTemplate) : super(template)

    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        return HeadlineBriefViewModel(this)
    }

    override fun getMappedViewModel(): EpoxyModel<*> {
        return HeadlineBriefViewModel(this)
    }

}
