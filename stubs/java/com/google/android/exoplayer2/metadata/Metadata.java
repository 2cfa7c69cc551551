// A stand-in for ExoPlayer 2's Metadata, not the real library: only the members the app calls.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
