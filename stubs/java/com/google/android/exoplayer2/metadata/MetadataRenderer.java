// A stand-in for ExoPlayer 2's MetadataRenderer, not the real library: only the members the app calls.
package com.google.android.exoplayer2.metadata;

public final class MetadataRenderer {

    public interface Output {
        void onMetadata(Metadata metadata);
    }
}
