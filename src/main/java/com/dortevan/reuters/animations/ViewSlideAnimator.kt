/*
 * Slides a view up out of its resting place and back by animating translationY, and remembers
 * whether it is shown so that repeated hide or show calls do nothing. Both directions share a 350
 * ms decelerating setup. The distance is the measured height plus twice the top margin, so the
 * view must already be measured and must sit in a FrameLayout.
 */
package com.dortevan.reuters.animations

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

class ViewSlideAnimator(private val animatedView: View) {

    /**
     * The start state comes from visibility at construction, so a view created GONE counts as
     * hidden and hide() does nothing until show() runs.
     */
    private var shown: Boolean = animatedView.visibility == View.VISIBLE

    private fun runAnimation(animator: ObjectAnimator) {
        animatedView.visibility = View.VISIBLE
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 350
        animator.start()
    }

    fun hide() {
        if (!shown) {
            return
        }
        val height =
                animatedView.measuredHeight + (animatedView.layoutParams as FrameLayout.LayoutParams).topMargin * 2
        val animator = ObjectAnimator.ofFloat(animatedView, "translationY", 0f, -height.toFloat())
        runAnimation(animator)
        shown = false

    }

    fun show() {
        if (shown) {
            return
        }
        val height =
                animatedView.measuredHeight + (animatedView.layoutParams as FrameLayout.LayoutParams).topMargin * 2
        val animator = ObjectAnimator.ofFloat(animatedView, "translationY", -height.toFloat(), 0f)
        runAnimation(animator)
        shown = true
    }
}
