/*
 * Dagger factory for the Retrofit instance bound to the spotlight name. get() pulls a converter
 * factory and then an OkHttpClient from their providers and passes both to
 * ApiModule2.provideSpotlightRetrofit.
 */
package com.dortevan.reuters.api;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SpotlightRetrofitFactory implements dagger.internal.Factory<retrofit2.Retrofit> {
    private final ApiModule2 module;
    private final Provider<retrofit2.Converter.Factory> converterFactory;
    private final Provider<OkHttpClient> httpClient;

    public SpotlightRetrofitFactory(ApiModule2 module, Provider<retrofit2.Converter.Factory> converterFactory, Provider<OkHttpClient> httpClient) {
        this.module = module;
        this.converterFactory = converterFactory;
        this.httpClient = httpClient;
    }

    @Override
    public retrofit2.Retrofit get() {
        // Provider.get() runs on every call, so whether the converter factory and client are
        // shared depends on how those providers are scoped. A null Retrofit is rejected with
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(module.provideSpotlightRetrofit(converterFactory.get(), httpClient.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<retrofit2.Retrofit> create(ApiModule2 module, Provider<retrofit2.Converter.Factory> converterFactory, Provider<OkHttpClient> httpClient) {
        return new SpotlightRetrofitFactory(module, converterFactory, httpClient);
    }

    /**
     * Direct call to the module with caller-supplied arguments and no null check.
     */
    public static retrofit2.Retrofit provideSpotlightRetrofit(ApiModule2 instance, retrofit2.Converter.Factory converterFactory, OkHttpClient httpClient) {
        return instance.provideSpotlightRetrofit(converterFactory, httpClient);
    }
}
