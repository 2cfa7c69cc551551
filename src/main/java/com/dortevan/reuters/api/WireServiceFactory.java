/*
 * Dagger factory for WireApi. get() fetches a Retrofit from its provider and asks
 * ApiModule2.provideWireService to create the service implementation, failing with
 * NullPointerException on null.
 */
package com.dortevan.reuters.api;

import javax.inject.Provider;

public final class WireServiceFactory implements dagger.internal.Factory<WireApi> {
    private final ApiModule2 module;
    private final Provider<retrofit2.Retrofit> retrofit;

    public WireServiceFactory(ApiModule2 module, Provider<retrofit2.Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    @Override
    public WireApi get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideWireService(retrofit.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<WireApi> create(ApiModule2 module, Provider<retrofit2.Retrofit> retrofit) {
        return new WireServiceFactory(module, retrofit);
    }

    /**
     * No null check. The Retrofit passed in decides the base URL WireApi requests are sent to.
     */
    public static WireApi provideWireService(ApiModule2 instance, retrofit2.Retrofit retrofit) {
        return instance.provideWireService(retrofit);
    }
}
