package com.dortevan.reutersplayer.modules;

import dagger.internal.b;
import dagger.internal.d;

import javax.inject.Provider;

import okhttp3.c0;

import retrofit2.h;
import retrofit2.t;

/**
 * Supplies the builder qualified as "sope", bound to API_BASE_URL_SOPE.
 */
public final class ApiModule_GetRetrofitSopeFactory implements b<t> {
    private final ApiModule module;
    private final Provider<h.a> converterProvider;
    private final Provider<c0> clientProvider;

    public ApiModule_GetRetrofitSopeFactory(ApiModule module, Provider<h.a> converterProvider, Provider<c0> clientProvider) {
        this.module = module;
        this.converterProvider = converterProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public t get() {
        // The converter and client are resolved on every call, in argument order. A null result
        // breaks the non-null rule.
        return d.c(module.getRetrofitSope(converterProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b<t> create(ApiModule module, Provider<h.a> converterProvider, Provider<c0> clientProvider) {
        return new ApiModule_GetRetrofitSopeFactory(module, converterProvider, clientProvider);
    }

    /**
     * Direct call, with no null check.
     */
    public static t proxyGetRetrofitSope(ApiModule instance, h.a factory, c0 okHttpClient) {
        return instance.getRetrofitSope(factory, okHttpClient);
    }
}
