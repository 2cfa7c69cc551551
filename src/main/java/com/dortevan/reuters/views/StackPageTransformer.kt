/*
 * Base ViewPager transformer that runs three steps per page: a reset to neutral transforms, the
 * subclass's effect, then a fade hook that is empty. Dimming is always on, so pages one full width
 * or more from centre become invisible, and every page is disabled.
 */
package com.dortevan.reuters.views

import android.view.View
import androidx.viewpager.widget.ViewPager

abstract class StackPageTransformer : ViewPager.PageTransformer {

    protected abstract fun applyPageEffect(page: View, position: Float)
    /**
     * Always true, so applyBasePageTransform always sets translationX to 0.
     */
    protected fun shouldTranslate(): Boolean = true

    override fun transformPage(page: View, position: Float) {
        applyBasePageTransform(page, position)
        applyPageEffect(page, position)
        applyFadeEffect(page, position)
    }

    private fun applyFadeEffect(page: View, position: Float) {
    }

    /**
     * Corrects and dims the main page that is moved while another is animating into
     * focus.
     */
    protected fun applyBasePageTransform(page: View, position: Float) {

        val translationX = if (shouldTranslate()) {
            0f
        } else {
            page.width * -position
        }
        page.rotationX = 0f
        page.rotationY = 0f
        page.rotation = 0f
        page.scaleX = 1f
        page.scaleY = 1f
        // Pivots are reset to the top-left corner so effects applied later do not inherit an
        // earlier pivot.
        page.pivotX = 0f
        page.pivotY = 0f
        page.translationY = 0f
        page.translationX = translationX

        if (isDimmingEnabled()) {
            // Pages partly in view stay opaque, e.g. -0.5 gives alpha 1 while -1 or 1 gives 0.
            val alpha = if (position <= -1f || position >= 1f) 0f else 1f
            page.alpha = alpha
            page.isEnabled = false
        } else {
            page.isEnabled = true
            page.alpha = 1f
        }
    }

    private fun isDimmingEnabled(): Boolean {
        return true
    }
}
