package com.dortevan.reuters.util

import android.content.Context
import android.content.res.Configuration

/**
 * Screen class checks. A tablet is a screen whose smallest width is at least 600 dp.
 */
object DeviceUtils {

    private const val TABLET_MIN_WIDTH_DP = 600
    private const val TABLET_SW960DP_MIN_WIDTH_DP = 960

    fun isTablet(context: Context?): Boolean = TabletChecker.isTablet(context)

    /**
     * True for screens in the large or xlarge size class.
     */
    fun isLargeScreen(context: Context?): Boolean {
        if (context == null) return false
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun isTabletSw960dp(context: Context?): Boolean =
        context != null && context.resources.configuration.smallestScreenWidthDp >= TABLET_SW960DP_MIN_WIDTH_DP

    object TabletChecker {

        @JvmStatic
        fun isTablet(context: Context?): Boolean =
            context != null && context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

        /**
         * True when the context's configuration is in night mode.
         */
        @JvmStatic
        fun isNightMode(context: Context?): Boolean =
            context != null &&
                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
