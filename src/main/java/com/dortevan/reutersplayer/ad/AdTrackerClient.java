/*
 * Sends tracking beacon URLs as fire-and-forget HTTP GET requests. Each request is queued on one
 * background thread, so requests run one at a time in submission order and callers never block.
 * I/O failures are printed and dropped.
 */
package com.dortevan.reutersplayer.ad;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class AdTrackerClient {

    private final OkHttpClient client;
    private final Executor executor;

    @Inject
    public AdTrackerClient() {
        client = new OkHttpClient.Builder()
		.addNetworkInterceptor(new Interceptor() {
			@Override
			public Response intercept(final Interceptor.Chain chain) throws IOException {
				return chain.proceed(chain.request());
			}
		}).build();
        // A single worker keeps beacons in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
    }

    public void track(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .url(url).build();
                try {
                    // The response is closed without being read, which releases its connection.
                    client.newCall(request).execute().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void track(Iterable<String> urls) {
        // A null list is ignored, so callers can pass a lookup that found no URLs.
        if (urls == null) {
            return;
        }

        for (String url : urls) {
            track(url);
        }
    }
}
