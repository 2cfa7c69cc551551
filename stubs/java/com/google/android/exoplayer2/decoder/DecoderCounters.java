// A stand-in for ExoPlayer 2's DecoderCounters, not the real library: only the members the app calls.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
}
