/*
 * Builds JavaScript call strings for window.player; calls that JSBaseAPI also offers delegate to
 * it so their text matches exactly, while the rest are formed here from the local player constant.
 */
package com.quadator.connatixplayersdk.internal.jsapi

@Suppress("unused", "ktlint:standard:no-wildcard-imports")
internal class JSElementsAPI {
  companion object {
    const val player = "window.player"

    // Methods
    fun disableAdvertising() = JSBaseAPI.disableAdvertising()

    fun enableAdvertising() = JSBaseAPI.enableAdvertising()

    fun getQuality() = JSBaseAPI.getQuality()

    fun pause() = JSBaseAPI.pause()

    fun play() = JSBaseAPI.play()

    fun setQuality(quality: Int) = JSBaseAPI.setQuality(quality)

    fun setVolume(volume: Float) = JSBaseAPI.setVolume(volume)

    /**
     * Each getter returns only the expression text, and the value comes back from whatever
     * evaluates it.
     */
    fun getAvailableQualities() = "$player.getAvailableQualities();"

    fun getVideoCurrentPosition() = "$player.getVideoCurrentPosition();"

    fun getVideoDetails() = "$player.getVideoDetails();"

    fun getVideoDuration() = "$player.getVideoDuration();"

    fun setAutoQuality() = "$player.setAutoQuality();"
  }
}
