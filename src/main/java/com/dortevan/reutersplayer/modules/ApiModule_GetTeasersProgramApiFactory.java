/*
 * Supplies a TeasersApi by passing a Retrofit from its provider to ApiModule.getTeasersProgramApi.
 * That method expects the Retrofit qualified @Named("sope"), but this factory only sees a
 * Provider<Retrofit>.
 */
package com.dortevan.reutersplayer.modules;

import com.dortevan.reutersplayer.framework.api.TeasersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_GetTeasersProgramApiFactory implements Factory<TeasersApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_GetTeasersProgramApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TeasersApi get() {
        // A null API throws a NullPointerException with this message. The static proxy below skips
        // the check.
        return Preconditions.checkNotNull(module.getTeasersProgramApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TeasersApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_GetTeasersProgramApiFactory(module, retrofitProvider);
    }

    public static TeasersApi proxyGetTeasersProgramApi(ApiModule instance, Retrofit retrofit) {
        return instance.getTeasersProgramApi(retrofit);
    }
}
