package com.dortevan.reuters.views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Provides a basic oval outline used with rounding a view
 */
class CircleOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // The oval fills the view's bounds, so the outline is a circle only when the view is
        // square.
        outline.setOval(0, 0, view.width, view.height)
    }
}
