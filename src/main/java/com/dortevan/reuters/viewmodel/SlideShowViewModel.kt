/*
 * Shows a slideshow in a feed and opens the full slideshow screen from it. The model acts as its
 * own SlideShowLayout listener: a slide click opens at that slide's position, while a selection or
 * a tap anywhere else opens at the first image.
 */
package com.dortevan.reuters.viewmodel

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import com.dortevan.reuters.activities.SlideShowActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.SlideshowTemplate
import com.dortevan.reuters.views.SlideShowLayout

open class SlideShowViewModel(wireItem: SlideshowTemplate) : StoryViewModel2<SlideshowTemplate>(wireItem), SlideShowLayout.Listener {
    /**
     * Subclasses may replace this, and whatever value it holds at bind time is what the layout
     * receives.
     */
    protected var listener: SlideShowLayout.Listener = this

    private fun openSlides(context: Context, position: Int) {
        val images = template.images
        val wireItem = template.wireItem
        SlideShowActivity.start(context, images, position, wireItem)
    }

    // SlideShowLayout.Listener interface
    override fun onSlideClick(view: View, position: Int) {
        val context = view.context
        openSlides(context, position)
    }

    override fun onSlideSelected(view: View) {
        val context = view.context
        openSlides(context, 0)
    }


    override fun onClick(view: View) {
        val context = view.context
        openSlides(context, /*index*/0)    // tapping anywhere opens slideshow
    }

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        // The parent binding runs first, so the story's own variables are set before the listener.
        super.setDataBindingVariables(binding)

        // Bind the slide listener to the layout's listener variable
        binding?.setVariable(12, listener)
    }

    override fun getDefaultLayout() = R.layout.template_slide_show
}
