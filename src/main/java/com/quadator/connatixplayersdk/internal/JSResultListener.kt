/*
 * Callback that delivers one result of type T, which may be null.
 */
package com.quadator.connatixplayersdk.internal

internal interface JSResultListener<T: Any?> {
    fun onResult (result: T)
}
