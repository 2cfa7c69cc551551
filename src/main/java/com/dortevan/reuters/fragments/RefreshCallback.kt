package com.dortevan.reuters.fragments

/**
 * Callback used to request or cancel a refresh of data.
 */
interface RefreshCallback {

    /**
     * Tells fragments that it's time to refresh their data.
     */
    fun onRefreshRequested()

    /**
     * Indicates that refreshing of the current content can be halted.
     */
    fun onRefreshCancelled()
}
