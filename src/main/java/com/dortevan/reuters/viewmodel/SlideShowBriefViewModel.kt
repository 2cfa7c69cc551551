/*
 * Shows a gallery as a compact story row; a tap opens the slideshow at the first image with the
 * gallery's images and wire item, without the parent's navigation tracking.
 */
package com.dortevan.reuters.viewmodel

import android.view.View
import com.dortevan.reuters.activities.SlideShowActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.GalleryTemplate

class SlideShowBriefViewModel(template: GalleryTemplate) : StoryViewModel2<GalleryTemplate>(template) {
    override fun getDefaultLayout(): Int {
        return R.layout.template_slide_show_brief
    }

    override fun onClick(view: View) {
        val context = view.context
        val images = template.images
        val wireItem = template.wireItem
        SlideShowActivity.start(context, images, 0, wireItem)
    }
}
