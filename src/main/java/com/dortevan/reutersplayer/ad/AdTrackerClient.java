package com.dortevan.reutersplayer.ad;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import okhttp3.c0;
import okhttp3.f0;
import okhttp3.h0;
import okhttp3.z;

public class AdTrackerClient {

    /**
     * One client and one worker thread per instance.
     */
    private final c0 client;
    private final Executor executor;

    @Inject
    public AdTrackerClient() {
        client = new c0.b()
		.b(new z() {
			@Override
			public h0 intercept(final z.a chain) throws IOException {
				return chain.b(chain.n());
			}
		}).d();
        // A single thread sends tracking requests one at a time, in call order, off the caller's
        // thread.
        executor = Executors.newSingleThreadExecutor();
    }

    public void track(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                f0 request = new f0.a()
                        .q(url).b();
                try {
                    client.a(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null collection sends nothing. Each URL is queued as its own request.
     */
    public void track(Iterable<String> urls) {
        if (urls == null) {
            return;
        }

        for (String url : urls) {
            track(url);
        }
    }
}
