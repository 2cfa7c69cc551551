// A stand-in for ExoPlayer 2's OkHttpDataSourceFactory, not the real library: only the members the app calls.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpDataSourceFactory implements DataSource.Factory {
    private final Call.Factory callFactory;
    private final String userAgent;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> {
            Request request = new Request.Builder().url(uri.toString()).header("User-Agent", userAgent).build();
            Response response = callFactory.newCall(request).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                // A reply that is not a success gives a plain IOException here, while ExoPlayer's
                // OkHttpDataSource throws an InvalidResponseCodeException that carries the
                // response code.
                throw new IOException("HTTP " + response.code() + " for " + uri);
            }
            return response.body().byteStream();
        };
    }
}
