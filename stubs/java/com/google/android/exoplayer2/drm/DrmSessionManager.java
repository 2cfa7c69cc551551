// A stand-in for ExoPlayer 2's DrmSessionManager, not the real library: only the members the app calls.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {
}
