// A stand-in for ExoPlayer 2's HlsMediaSource, not the real library: only the members the app calls.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the HLS playlist (following the first variant of a master playlist) on a background thread
 * and reports the duration, the sum of its #EXTINF segment lengths. A live playlist (no
 * #EXT-X-ENDLIST) has no duration.
 */
public final class HlsMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final MediaSourceEventListener eventListener;
    private volatile boolean released;

    public HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler eventHandler,
                          MediaSourceEventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public void prepareSource(SourceInfoRefreshListener listener) {
        released = false;
        // The playlist is read on a new daemon thread, and the listener is called from that
        // thread; ExoPlayer's HlsMediaSource loads through a Loader and calls the listener on the
        // playback thread.
        Thread loader = new Thread(() -> {
            try {
                long durationMs = readDurationMs(uri, 0);
                if (!released) {
                    listener.onSourceInfoRefreshed(this, new Timeline(durationMs), uri);
                }
            } catch (IOException | RuntimeException e) {
                IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                if (eventHandler != null && eventListener != null) {
                    eventHandler.post(() -> eventListener.onLoadError(error, false));
                }
                if (!released) {
                    // ExoPlayer's refresh listener has no error callback; there a playlist error
                    // is thrown from maybeThrowSourceInfoRefreshError instead.
                    listener.onSourceError(this, error);
                }
            }
        }, "HlsMediaSource");
        loader.setDaemon(true);
        loader.start();
    }

    @Override
    public void releaseSource() {
        // Only later callbacks are silenced and the read carries on, unlike ExoPlayer, whose
        // release stops the playlist loader.
        released = true;
    }

    private long readDurationMs(Uri playlistUri, int depth) throws IOException {
        double seconds = 0;
        boolean ended = false;
        String variant = null;
        try (InputStream in = dataSourceFactory.createDataSource().open(playlistUri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            boolean nextIsVariant = false;
            boolean header = false;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (!header) {
                    if (!line.startsWith("#EXTM3U")) {
                        throw new IOException("Not an HLS playlist: " + playlistUri);
                    }
                    header = true;
                } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                    nextIsVariant = true;
                } else if (line.startsWith("#EXTINF:")) {
                    String value = line.substring("#EXTINF:".length());
                    int comma = value.indexOf(',');
                    seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
                } else if (line.startsWith("#EXT-X-ENDLIST")) {
                    ended = true;
                } else if (!line.startsWith("#") && nextIsVariant && variant == null) {
                    variant = line;
                }
            }
        }
        if (variant != null && depth == 0) {
            Uri base = playlistUri;
            Uri variantUri = Uri.parse(variant);
            if (variantUri.getScheme() == null) {
                String path = base.toString();
                variantUri = Uri.parse(path.substring(0, path.lastIndexOf('/') + 1) + variant);
            }
            return readDurationMs(variantUri, depth + 1);
        }
        return ended ? Math.round(seconds * 1000) : C.TIME_UNSET;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, dataSourceFactory, null, null);
        }
    }
}
