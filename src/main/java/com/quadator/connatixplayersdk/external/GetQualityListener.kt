package com.quadator.connatixplayersdk.external

/**
 * Receives the result of a 'getQuality' call, or its failure through [Fallible.onException].
 */
interface GetQualityListener : Fallible<BaseAPIException> {
    fun onResult(quality: VideoQuality)
}
