/*
 * Dagger factory for the OkHttpClient. get() calls ApiModule2.provideHttpClient each time, which
 * builds a new client, and fails with NullPointerException if null comes back.
 */
package com.dortevan.reuters.api;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final ApiModule2 module;

    public HttpClientFactory(ApiModule2 module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<OkHttpClient> create(ApiModule2 module) {
        return new HttpClientFactory(module);
    }

    /**
     * Skips the null check that get() performs.
     */
    public static OkHttpClient provideHttpClient(ApiModule2 instance) {
        return instance.provideHttpClient();
    }
}
