/*
 * Listener base type whose onException does nothing unless overridden.
 */
package com.quadator.connatixplayersdk.external

interface Fallible<T : Exception> {
    fun onException(exception: T) {}
}
