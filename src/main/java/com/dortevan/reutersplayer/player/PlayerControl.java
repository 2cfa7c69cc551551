package com.dortevan.reutersplayer.player;

import android.widget.MediaController;

import com.google.android.exoplayer2.C;

/**
 * The player's play/pause/seek controls as the media controls use them. Playing means set to
 * play (it may still be buffering).
 */
public class PlayerControl implements MediaController.MediaPlayerControl {

    private final VideoPlayer player;

    public PlayerControl(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    /**
     * Integer.MAX_VALUE until the player knows the length, so no position reads as the end.
     */
    @Override
    public int getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? Integer.MAX_VALUE : (int) duration;
    }

    @Override
    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    @Override
    public void seekTo(int position) {
        player.seekTo(position);
    }

    @Override
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    @Override
    public int getBufferPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
