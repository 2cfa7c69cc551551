/*
 * Supplies the Retrofit built by ApiModule.getRetrofit. It first gets a converter factory and then
 * an OkHttpClient from their providers and passes them in that order.
 */
package com.dortevan.reutersplayer.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiModule_GetRetrofitFactory implements Factory<Retrofit> {
    private final ApiModule module;
    private final Provider<Converter.Factory> converterProvider;
    private final Provider<OkHttpClient> clientProvider;

    public ApiModule_GetRetrofitFactory(ApiModule module, Provider<Converter.Factory> converterProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.converterProvider = converterProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        // getRetrofit builds a new Retrofit each time and this factory caches nothing, so any
        // sharing of one instance has to come from whatever wraps this factory. A null result
        // throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.getRetrofit(converterProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(ApiModule module, Provider<Converter.Factory> converterProvider, Provider<OkHttpClient> clientProvider) {
        return new ApiModule_GetRetrofitFactory(module, converterProvider, clientProvider);
    }

    public static Retrofit proxyGetRetrofit(ApiModule instance, Converter.Factory factory, OkHttpClient okHttpClient) {
        return instance.getRetrofit(factory, okHttpClient);
    }
}
