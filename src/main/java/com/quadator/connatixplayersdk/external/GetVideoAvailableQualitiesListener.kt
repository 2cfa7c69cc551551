package com.quadator.connatixplayersdk.external

/**
 * Receives the result of a 'getAvailableQualities' call, or its failure through [Fallible.onException].
 */
interface GetVideoAvailableQualitiesListener : Fallible<ElementsAPIException> {
    fun onResult(qualities: List<VideoQuality>)
}
