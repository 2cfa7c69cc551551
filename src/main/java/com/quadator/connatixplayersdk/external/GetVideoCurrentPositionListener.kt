package com.quadator.connatixplayersdk.external

/**
 * Receives the result of a 'getVideoCurrentPosition' call, or its failure through [Fallible.onException].
 */
interface GetVideoCurrentPositionListener : Fallible<ElementsAPIException> {
    fun onResult(position: Double)
}
