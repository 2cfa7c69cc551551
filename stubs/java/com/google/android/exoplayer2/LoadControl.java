// A stand-in for ExoPlayer 2's LoadControl, not the real library: only the members the app calls.
package com.google.android.exoplayer2;

public interface LoadControl {
}
