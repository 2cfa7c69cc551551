// A stand-in for ExoPlayer 2's DefaultBandwidthMeter, not the real library: only the members the app calls.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    @Override
    public long getBitrateEstimate() {
        return 1_000_000L;
    }
}
