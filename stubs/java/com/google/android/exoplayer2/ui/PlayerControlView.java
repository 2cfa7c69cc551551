// A stand-in for ExoPlayer 2's PlayerControlView, not the real library: only the members the app calls.
package com.google.android.exoplayer2.ui;

public final class PlayerControlView {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
