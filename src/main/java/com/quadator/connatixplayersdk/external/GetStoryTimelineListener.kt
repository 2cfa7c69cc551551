package com.quadator.connatixplayersdk.external

/**
 * Receives the result of a 'getStoryTimeline' call, or its failure through [Fallible.onException].
 */
interface GetStoryTimelineListener : Fallible<PlayspaceAPIException> {
    fun onResult(timeline: List<Int>)
}
