package com.quadator.connatixplayersdk.internal.omsdk

/**
 * Told when OMService's ad session has started.
 */
internal interface OMServiceListener {
    fun onStartSession()
}
