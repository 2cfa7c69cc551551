/*
 * Adds video details, duration, current position, quality listing and automatic quality to the
 * BaseAPI controls. Each call takes a listener, which is optional only for setAutoQuality.
 */
package com.quadator.connatixplayersdk.external

/**
 * Controls that only an Elements player has.
 */
interface ElementsAPI : BaseAPI {

    fun getVideoDetails(listener: GetVideoDetailsListener)

    fun getVideoDuration(listener: GetVideoDurationListener)

    fun getVideoCurrentPosition(listener: GetVideoCurrentPositionListener)

    fun setAutoQuality(listener: SetAutoQualityListener? = null)

    fun getAvailableQualities(listener: GetVideoAvailableQualitiesListener)
}
