// A stand-in for ExoPlayer 2's ExoPlaybackException, not the real library: only the members the app calls.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
