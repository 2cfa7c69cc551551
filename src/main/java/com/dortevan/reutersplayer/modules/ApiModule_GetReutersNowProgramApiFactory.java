/*
 * Supplies a ReutersNowProgramApi by passing a Retrofit from its provider to
 * ApiModule.getReutersNowProgramApi, which builds the interface implementation with
 * retrofit.create.
 */
package com.dortevan.reutersplayer.modules;

import com.dortevan.reutersplayer.framework.api.ReutersNowProgramApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_GetReutersNowProgramApiFactory implements Factory<ReutersNowProgramApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_GetReutersNowProgramApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ReutersNowProgramApi get() {
        // The API's requests use the base URL, converter and client of whichever Retrofit the
        // provider returns. A null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.getReutersNowProgramApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ReutersNowProgramApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_GetReutersNowProgramApiFactory(module, retrofitProvider);
    }

    /**
     * Calls the module directly, with no null check.
     */
    public static ReutersNowProgramApi proxyGetReutersNowProgramApi(ApiModule instance, Retrofit retrofit) {
        return instance.getReutersNowProgramApi(retrofit);
    }
}
