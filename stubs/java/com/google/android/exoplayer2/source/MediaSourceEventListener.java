// A stand-in for ExoPlayer 2's MediaSourceEventListener, not the real library: only the members the app calls.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSourceEventListener {
    default void onLoadError(IOException error, boolean wasCanceled) {
    }
}
