/*
 * Gives each child of a page's inner layout a horizontal parallax offset. The offset follows
 * position cubed, and its scale grows eightfold per child, from the last child to the first.
 */
package com.dortevan.reuters.views

import android.view.View
import android.view.ViewGroup

class DepthPageTransformer : StackPageTransformer() {

    private val widthScale = 8f
    private val childDecay = 8f

    override fun applyPageEffect(page: View, position: Float) {
        var unitAffect = page.width * widthScale
        val pageView = page as ViewGroup
        if (pageView.getChildAt(0) is ViewGroup) {
            val child = pageView.getChildAt(0) as ViewGroup
            for (i in child.childCount - 1 downTo 0) {
                val childView = child.getChildAt(i)
                childView?.run {
                    // Cubing keeps the sign of position and makes the shift small near the centre,
                    // e.g. 0.5 gives 0.125 of unitAffect.
                    translationX = position * position * position * unitAffect
                }
                unitAffect *= childDecay
            }
        }
    }
}
