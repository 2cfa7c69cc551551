package com.quadator.connatixplayersdk.external

/**
 * Receives the result of a 'getStoryPosition' call, or its failure through [Fallible.onException].
 */
interface GetStoryPositionListener : Fallible<PlayspaceAPIException> {
    fun onResult(position: Int)
}
