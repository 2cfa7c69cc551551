/*
 * Video template for the brief layout. Its position-based model comes from the shared factory, and
 * its mapped model is a VideoStoryViewModel bound to the video-brief layout.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.ViewModelFactory
import com.dortevan.reuters.viewmodel.VideoStoryViewModel

class VideoBrief : VideoTemplate {

    constructor() : super()

    constructor(template: VideoTemplate) : super(template)

    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        // Throws ClassCastException if the factory's result is not a DataBindingEpoxyModel.
        return ViewModelFactory.createViewModel(this, position) as DataBindingEpoxyModel
    }

    override fun getMappedViewModel(): EpoxyModel<*> {
        return object : VideoStoryViewModel(this) {
            override fun getDefaultLayout(): Int {
                return R.layout.template_video_brief
            }
        }
    }
}
