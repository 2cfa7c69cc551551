// A stand-in for ExoPlayer 2's DataSource, not the real library: only the members the app calls.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Reads the bytes at a URI; the stand-in player reads only playlists with it. */
public interface DataSource {

    InputStream open(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
