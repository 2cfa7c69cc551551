/*
 * Builds a VideoPlayer for a context with the default renderers factory, track selector and load
 * control, so callers need not put those parts together; the private constructor stops the class
 * being instantiated.
 */
package com.dortevan.reutersplayer.player;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Makes the programme player.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static VideoPlayer newSimpleInstance(Context context) {
        return new VideoPlayer(context, new DefaultRenderersFactory(context), new DefaultTrackSelector(),
                new DefaultLoadControl());
    }
}
