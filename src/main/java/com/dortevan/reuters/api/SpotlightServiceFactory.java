/*
 * Dagger factory for MarketApi. get() fetches a Retrofit from its provider and asks
 * ApiModule2.provideSpotlightService to create the service implementation from it, failing with
 * NullPointerException on null.
 */
package com.dortevan.reuters.api;

import javax.inject.Provider;

public final class SpotlightServiceFactory implements dagger.internal.Factory<MarketApi> {
    private final ApiModule2 module;
    private final Provider<retrofit2.Retrofit> retrofit;

    public SpotlightServiceFactory(ApiModule2 module, Provider<retrofit2.Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    @Override
    public MarketApi get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideSpotlightService(retrofit.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<MarketApi> create(ApiModule2 module, Provider<retrofit2.Retrofit> retrofit) {
        return new SpotlightServiceFactory(module, retrofit);
    }

    /**
     * No null check here. The caller chooses which Retrofit is passed, and that instance's base
     * URL decides where MarketApi requests go.
     */
    public static MarketApi provideSpotlightService(ApiModule2 instance, retrofit2.Retrofit retrofit) {
        return instance.provideSpotlightService(retrofit);
    }
}
