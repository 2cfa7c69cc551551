// A stand-in for ExoPlayer 2's DefaultDataSourceFactory, not the real library: only the members the app calls.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Local URIs (file, asset, content) are read through the context, other URIs by the base factory. */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory baseFactory;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this(context, listener, () -> uri -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            return connection.getInputStream();
        });
    }

    /**
     * The transfer listener is dropped here, so nothing is told of transfers, while ExoPlayer's
     * factory hands it to each data source it creates.
     */
    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseFactory) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.baseFactory = baseFactory;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> open(uri);
    }

    private InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            String path = uri.getPath();
            if (path != null && path.startsWith("/android_asset/")) {
                return context.getAssets().open(path.substring("/android_asset/".length()));
            }
            return new FileInputStream(path);
        }
        if ("asset".equals(scheme)) {
            return context.getAssets().open(uri.getPath().substring(1));
        }
        if ("content".equals(scheme)) {
            return context.getContentResolver().openInputStream(uri);
        }
        return baseFactory.createDataSource().open(uri);
    }
}
