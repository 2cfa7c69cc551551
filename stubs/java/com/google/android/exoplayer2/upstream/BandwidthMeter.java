// A stand-in for ExoPlayer 2's BandwidthMeter, not the real library: only the members the app calls.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    long getBitrateEstimate();
}
