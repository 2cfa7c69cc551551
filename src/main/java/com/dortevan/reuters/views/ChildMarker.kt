package com.dortevan.reuters.views

import androidx.fragment.app.FragmentManager

/**
 * Marker interface for child pages.
 */
interface ChildMarker {
    fun isShowing(): Boolean
    fun dismiss()
    fun show(manager: FragmentManager, tag: String?)
}
