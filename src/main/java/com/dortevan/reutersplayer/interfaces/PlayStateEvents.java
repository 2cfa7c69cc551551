package com.dortevan.reutersplayer.interfaces;

/**
 * What the app asks of the player's play state.
 */
public interface PlayStateEvents {

    void pausePlayback();

    void resumePlayback();

    void setFullScreen(boolean isFullscreen);
}
