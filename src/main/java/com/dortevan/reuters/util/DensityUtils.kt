package com.dortevan.reuters.util

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * scaleByDensity multiplies by densityDpi / 160: at 480 dpi a value of 10 becomes 30.
 */
object DensityUtils {

    /**
     *
     * @param context
     * @param value to be scaled
     * @return the scaled value as per display
     */
    fun scaleByDensity(context: Context, value: Float): Float =
            context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * value

    fun dpToPx(context: Context, dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
