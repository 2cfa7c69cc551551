// A stand-in for ExoPlayer 2's ExoPlayerFactory, not the real library: only the members the app calls.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        return new SimpleExoPlayer(context, new DefaultRenderersFactory(context), trackSelector,
                new DefaultLoadControl(), new DefaultBandwidthMeter(), null, looper);
    }
}
