// A stand-in for ExoPlayer 2's AudioCapabilities, not the real library: only the members the app calls.
package com.google.android.exoplayer2.audio;

public final class AudioCapabilities {
}
