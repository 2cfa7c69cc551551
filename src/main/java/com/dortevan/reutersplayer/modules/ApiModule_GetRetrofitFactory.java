package com.dortevan.reutersplayer.modules;

import dagger.internal.b;
import dagger.internal.d;

import javax.inject.Provider;

import okhttp3.c0;

import retrofit2.h;
import retrofit2.t;

/**
 * Supplies the unqualified builder bound to API_BASE_URL.
 */
public final class ApiModule_GetRetrofitFactory implements b<t> {
    private final ApiModule module;
    private final Provider<h.a> converterProvider;
    private final Provider<c0> clientProvider;

    public ApiModule_GetRetrofitFactory(ApiModule module, Provider<h.a> converterProvider, Provider<c0> clientProvider) {
        this.module = module;
        this.converterProvider = converterProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public t get() {
        // The converter is resolved before the client, following argument order, and both are
        // fetched on each call. Null is rejected.
        return d.c(module.getRetrofit(converterProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b<t> create(ApiModule module, Provider<h.a> converterProvider, Provider<c0> clientProvider) {
        return new ApiModule_GetRetrofitFactory(module, converterProvider, clientProvider);
    }

    /**
     * Direct call, with no null check.
     */
    public static t proxyGetRetrofit(ApiModule instance, h.a factory, c0 okHttpClient) {
        return instance.getRetrofit(factory, okHttpClient);
    }
}
