/*
 * Declares the calls only a story player has. Each answers through a listener rather than a return
 * value. The getters report either a result or a PlayspaceAPIException.
 */
package com.quadator.connatixplayersdk.external

/**
 * Controls that only a Playspace (story) player has.
 */
interface PlayspaceAPI : BaseAPI {

    fun getLayout(listener: GetLayoutListener)

    fun getStoryId(listener: GetStoryIdListener)

    fun getStoryMetadata(listener: GetStoryMetadataListener)

    fun getStoryPosition(listener: GetStoryPositionListener)

    fun getStoryTimeline(listener: GetStoryTimelineListener)

    /**
     * The listener defaults to null, so a caller may make the change without hearing whether it
     * worked.
     */
    fun setCtaLabel(slideIndex: Int, label: String, listener: SetCtaLabelListener? = null)

    fun setLayout(layoutType: StoryLayout, listener: SetLayoutListener? = null)

    fun setStoryPosition(index: Int, listener: SetStoryPositionListener? = null)
}
