// A stand-in for ExoPlayer 2's Timeline, not the real library: only the members the app calls.
package com.google.android.exoplayer2;

/** One window of media; the stand-in only knows its duration (C.TIME_UNSET when unknown). */
public class Timeline {
    private final long durationMs;

    public Timeline(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getDurationMs() {
        return durationMs;
    }
}
