// A stand-in for ExoPlayer 2's Format, not the real library: only the members the app calls.
package com.google.android.exoplayer2;

public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
