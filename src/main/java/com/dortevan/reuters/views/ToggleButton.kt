package com.dortevan.reuters.views

import android.content.Context
import android.util.AttributeSet

/**
 * The follow toggle of feed and company rows: an ImageCheckBox whose checked state means followed.
 */
class ToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageCheckBox(context, attrs, defStyleAttr)
