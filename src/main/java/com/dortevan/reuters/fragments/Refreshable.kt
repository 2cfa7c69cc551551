package com.dortevan.reuters.fragments

/**
 * interface for an element that can be refreshed.
 */
interface Refreshable {
    /**
     * Reloads the element's content when called.
     */
    fun refresh()
}
