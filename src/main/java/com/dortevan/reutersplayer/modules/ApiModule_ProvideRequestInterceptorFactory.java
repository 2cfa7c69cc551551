/*
 * Dagger factory that builds the request interceptor through ApiModule. On each get it takes a
 * context, an advertisement configuration and an anonymous user id from their providers and passes
 * them to the module's provideRequestInterceptor.
 */
package com.dortevan.reutersplayer.modules;

import android.content.Context;

import com.dortevan.reutersplayer.ad.AdvertisementConfiguration;
import com.dortevan.reutersplayer.framework.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
    private final ApiModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AdvertisementConfiguration> adsConfigProvider;
    private final Provider<String> anonymousUserIdProvider;

    public ApiModule_ProvideRequestInterceptorFactory(ApiModule module, Provider<Context> contextProvider,
            Provider<AdvertisementConfiguration> adsConfigProvider, Provider<String> anonymousUserIdProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.adsConfigProvider = adsConfigProvider;
        this.anonymousUserIdProvider = anonymousUserIdProvider;
    }

    @Override
    public RequestInterceptor get() {
        // The providers are read in argument order on every call. A null interceptor becomes a
        // NullPointerException with the given message instead of being handed on.
        return Preconditions.checkNotNull(module.provideRequestInterceptor(contextProvider.get(), adsConfigProvider.get(),
                anonymousUserIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RequestInterceptor> create(ApiModule module, Provider<Context> contextProvider,
            Provider<AdvertisementConfiguration> adsConfigProvider, Provider<String> anonymousUserIdProvider) {
        return new ApiModule_ProvideRequestInterceptorFactory(module, contextProvider, adsConfigProvider,
                anonymousUserIdProvider);
    }

    /**
     * Calls the module directly with values that are already resolved, bypassing the providers and
     * the null check.
     */
    public static RequestInterceptor proxyProvideRequestInterceptor(ApiModule instance, Context context,
            AdvertisementConfiguration adsConfig, String anonymousUserId) {
        return instance.provideRequestInterceptor(context, adsConfig, anonymousUserId);
    }
}
