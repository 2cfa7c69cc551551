/*
 * Single-method callback reporting a visibility change; usable as a lambda.
 */
package com.dortevan.reuters.views

fun interface OnVisibilityChangedListener {
    fun onVisibilityChanged(visible: Boolean)
}
