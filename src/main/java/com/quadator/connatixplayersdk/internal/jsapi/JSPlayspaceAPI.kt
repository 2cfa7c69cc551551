/*
 * Builds JavaScript call strings for window.player, delegating shared calls to JSBaseAPI and
 * forming the rest here; indices and layout go into the code as given, while setCtaLabel escapes
 * its label.
 */
package com.quadator.connatixplayersdk.internal.jsapi

@Suppress("unused", "ktlint:standard:no-wildcard-imports")
internal class JSPlayspaceAPI {
  companion object {
    const val player = "window.player"

    // Methods
    fun disableAdvertising() = JSBaseAPI.disableAdvertising()

    fun enableAdvertising() = JSBaseAPI.enableAdvertising()

    fun getQuality() = JSBaseAPI.getQuality()

    fun pause() = JSBaseAPI.pause()

    fun play() = JSBaseAPI.play()

    // The label is escaped so it stays inside the single-quoted JS string literal
    fun setCtaLabel(
      slideIndex: Int,
      label: String,
    ) = "$player.setCtaLabel($slideIndex, '${label.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")}');"

    /**
     * Unlike setCtaLabel, layout is inserted with no quotes or escaping, so it must already be
     * valid JavaScript, such as a quoted string literal.
     */
    fun setLayout(layout: String) = "$player.setLayout($layout);"

    fun setQuality(quality: Int) = JSBaseAPI.setQuality(quality)

    fun setStoryPosition(index: Int) = "$player.setStoryPosition($index);"

    fun setVolume(volume: Float) = JSBaseAPI.setVolume(volume)

    fun getLayout() = "$player.getLayout();"

    fun getStoryId() = "$player.getStoryId();"

    fun getStoryMetadata() = "$player.getStoryMetadata();"

    fun getStoryPosition() = "$player.getStoryPosition();"

    fun getStoryTimeline() = "$player.getStoryTimeline();"
  }
}
