package com.quadator.connatixplayersdk.external

/**
 * Receives the result of a 'getVideoDetails' call, or its failure through [Fallible.onException].
 */
interface GetVideoDetailsListener : Fallible<ElementsAPIException> {
    fun onResult(videoDescription: VideoDescription)
}
