/*
 * Android UI helpers that style a swipe-refresh spinner and read the platform navigation bar
 * height.
 */
package com.dortevan.reuters.util

import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortevan.reuters.cnjp.R

fun SwipeRefreshLayout.applyColorScheme() {
    setColorSchemeResources(R.color.rtv__orange)
    getChildAt(0)?.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color_primary))
}

internal fun Resources.getNavigationBarHeight(): Int {
    val resourceId = getIdentifier("navigation_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the platform defines no such dimen, which gives a height of 0.
    return if (resourceId > 0) {
        getDimensionPixelSize(resourceId)
    } else {
        0
    }
}
