/*
 * Callbacks a presenter uses to report player errors, buffering changes and playback end.
 */
package com.dortevan.reuters.framework.genericplayer

interface GenericPlayerView {
    fun onPlayerError()
    fun setBuffering(isBuffering: Boolean)
    fun onPlaybackEnded()
}
