package com.dortevan.reuters.views

/**
 * Called with the new visibility state.
 */
interface OnVisibilityChangedListener {
    fun onVisibilityChanged(visible: Boolean)
}
