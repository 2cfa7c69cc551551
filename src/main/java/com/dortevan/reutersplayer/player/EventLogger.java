/*
 * Listens to media source events but acts only on load errors. Each error is logged with the
 * milliseconds elapsed since this logger was built, then passed to the registered error listeners
 * until endSession clears them.
 */
package com.dortevan.reutersplayer.player;

import android.util.Log;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs the media source's load errors of one playback session and passes them on to its error
 * listeners.
 */
public class EventLogger implements MediaSourceEventListener {
    private static final String TAG = "EventLogger";

    private final DefaultTrackSelector trackSelector;
    private final List<OnErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    /**
     * Read from elapsedRealtime, which keeps counting through deep sleep and is not moved by
     * wall-clock changes, so the logged times stay consistent.
     */
    private final long startTimeMs = android.os.SystemClock.elapsedRealtime();

    public EventLogger(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    /**
     * Null or an already-added listener is ignored, so each listener hears of an error once.
     */
    public void addErrorListeners(OnErrorListener listener) {
        if (listener != null && !errorListeners.contains(listener)) {
            errorListeners.add(listener);
        }
    }

    /**
     * Ends the session: later errors reach no listener.
     */
    public void endSession() {
        Log.d(TAG, "session ended after " + (android.os.SystemClock.elapsedRealtime() - startTimeMs) + " ms");
        errorListeners.clear();
    }

    @Override
    public void onLoadError(IOException error, boolean wasCanceled) {
        // For example, an error 2500 ms after construction gives "loadError [2500 ms]", which is
        // logged and also handed to listeners as the message.
        String message = "loadError [" + (android.os.SystemClock.elapsedRealtime() - startTimeMs) + " ms]";
        Log.e(TAG, message, error);
        for (OnErrorListener listener : errorListeners) {
            listener.onError(message, error);
        }
    }

    public interface OnErrorListener {
        void onError(String logMessage, Exception exception);
    }
}
