/*
 * Story template that uses the headline-with-image layout, except at position 1, where it takes
 * the parent's HeadlineBriefViewModel.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.viewmodel.StoryViewModel2

class HeadlineWithImage() : BasicStoryTemplate2() {

    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        // Only position 1 takes the parent path, so position 0 or 2 reaches the image layout
        // below.
        when (position) {
            1 -> return super.getViewModel(position)
        }
        return object : StoryViewModel2<HeadlineWithImage>(this) {
            override fun getDefaultLayout(): Int {
                return R.layout.template_headline_with_image
            }
        }
    }
}
