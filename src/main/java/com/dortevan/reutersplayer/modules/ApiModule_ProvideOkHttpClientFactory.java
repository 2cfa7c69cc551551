/*
 * Supplies an OkHttpClient by passing a RequestInterceptor from its provider to
 * ApiModule.provideOkHttpClient, which registers it as an interceptor on a new client.
 */
package com.dortevan.reutersplayer.modules;

import com.dortevan.reutersplayer.framework.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final ApiModule module;
    private final Provider<RequestInterceptor> interceptorProvider;

    public ApiModule_ProvideOkHttpClientFactory(ApiModule module, Provider<RequestInterceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // provideOkHttpClient builds a new client each time and nothing is cached here, so each
        // get() yields a separate client. A null result throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.provideOkHttpClient(interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(ApiModule module, Provider<RequestInterceptor> interceptorProvider) {
        return new ApiModule_ProvideOkHttpClientFactory(module, interceptorProvider);
    }

    public static OkHttpClient proxyProvideOkHttpClient(ApiModule instance, RequestInterceptor requestInterceptor) {
        return instance.provideOkHttpClient(requestInterceptor);
    }
}
