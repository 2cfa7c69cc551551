package com.quadator.connatixplayersdk.external

/**
 * Receives the result of a 'getStoryId' call, or its failure through [Fallible.onException].
 */
interface GetStoryIdListener : Fallible<PlayspaceAPIException> {
    fun onResult(storyId: String)
}
