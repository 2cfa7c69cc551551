// A stand-in for ExoPlayer 2's MediaSource, not the real library: only the members the app calls.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;

import java.io.IOException;

/**
 * Media the stand-in player can prepare: it learns the media's duration (a Timeline) or fails;
 * nothing is decoded. Callbacks may come on any thread.
 */
public interface MediaSource {

    void prepareSource(SourceInfoRefreshListener listener);

    void releaseSource();

    interface SourceInfoRefreshListener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);

        void onSourceError(MediaSource source, IOException error);
    }
}
