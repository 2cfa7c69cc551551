package com.quadator.connatixplayersdk.external

/**
 * Receives the result of a 'getVideoDuration' call, or its failure through [Fallible.onException].
 */
interface GetVideoDurationListener : Fallible<ElementsAPIException> {
    fun onResult(duration: Double)
}
