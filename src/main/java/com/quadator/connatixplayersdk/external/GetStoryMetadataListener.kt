package com.quadator.connatixplayersdk.external

/**
 * Receives the result of a 'getStoryMetadata' call, or its failure through [Fallible.onException].
 */
interface GetStoryMetadataListener : Fallible<PlayspaceAPIException> {
    fun onResult(metadata: List<StoryMetadata>)
}
