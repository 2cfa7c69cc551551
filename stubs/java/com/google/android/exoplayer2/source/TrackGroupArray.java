// A stand-in for ExoPlayer 2's TrackGroupArray, not the real library: only the members the app calls.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
}
