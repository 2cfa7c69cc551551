package com.quadator.connatixplayersdk.external

/**
 * Receives the result of a 'getLayout' call, or its failure through [Fallible.onException].
 */
interface GetLayoutListener : Fallible<PlayspaceAPIException> {
    fun onResult(layout: StoryLayout)
}
