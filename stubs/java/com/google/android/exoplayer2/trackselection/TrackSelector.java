// A stand-in for ExoPlayer 2's TrackSelector, not the real library: only the members the app calls.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
