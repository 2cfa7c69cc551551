// A stand-in for ExoPlayer 2's ExoPlayer, not the real library: only the members the app calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    int STATE_IDLE = Player.STATE_IDLE;
    int STATE_BUFFERING = Player.STATE_BUFFERING;
    int STATE_READY = Player.STATE_READY;
    int STATE_ENDED = Player.STATE_ENDED;

    void prepare(MediaSource mediaSource);

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    int getRendererType(int index);
}
