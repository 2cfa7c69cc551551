// A stand-in for ExoPlayer 2's DefaultLoadControl, not the real library: only the members the app calls.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
