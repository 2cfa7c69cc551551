/*
 * Builds JavaScript statements, as strings, that call methods on window.player; nothing here runs
 * them, and the other jsapi classes delegate their shared calls here.
 */
package com.quadator.connatixplayersdk.internal.jsapi

@Suppress("unused", "ktlint:standard:no-wildcard-imports")
internal class JSBaseAPI {
  companion object {
    const val player = "window.player"

    // Methods
    fun setQuality(quality: Int) = "$player.setQuality($quality);"

    /**
     * The Float is printed with Kotlin's toString, so 0.5f yields "window.player.setVolume(0.5);".
     */
    fun setVolume(volume: Float) = "$player.setVolume($volume);"

    fun disableAdvertising() = "$player.disableAdvertising();"

    fun enableAdvertising() = "$player.enableAdvertising();"

    fun getQuality() = "$player.getQuality();"

    fun pause() = "$player.pause();"

    fun play() = "$player.play();"
  }
}
