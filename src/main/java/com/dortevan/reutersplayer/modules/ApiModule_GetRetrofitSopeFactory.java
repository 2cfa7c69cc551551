/*
 * Supplies the Retrofit from ApiModule.getRetrofitSope, which differs from getRetrofit only in
 * using API_BASE_URL_SOPE as its base URL. The converter and the client come from providers that
 * are resolved on each get().
 */
package com.dortevan.reutersplayer.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiModule_GetRetrofitSopeFactory implements Factory<Retrofit> {
    private final ApiModule module;
    private final Provider<Converter.Factory> converterProvider;
    private final Provider<OkHttpClient> clientProvider;

    public ApiModule_GetRetrofitSopeFactory(ApiModule module, Provider<Converter.Factory> converterProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.converterProvider = converterProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        // The converter is obtained before the client, matching the parameter order of
        // getRetrofitSope. A null result throws a NullPointerException with this message, which
        // the proxy below does not check.
        return Preconditions.checkNotNull(module.getRetrofitSope(converterProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(ApiModule module, Provider<Converter.Factory> converterProvider, Provider<OkHttpClient> clientProvider) {
        return new ApiModule_GetRetrofitSopeFactory(module, converterProvider, clientProvider);
    }

    public static Retrofit proxyGetRetrofitSope(ApiModule instance, Converter.Factory factory, OkHttpClient okHttpClient) {
        return instance.getRetrofitSope(factory, okHttpClient);
    }
}
