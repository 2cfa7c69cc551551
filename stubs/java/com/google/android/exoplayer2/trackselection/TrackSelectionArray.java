// A stand-in for ExoPlayer 2's TrackSelectionArray, not the real library: only the members the app calls.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
    public static final TrackSelectionArray EMPTY = new TrackSelectionArray();
}
