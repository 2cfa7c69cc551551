package com.dortevan.reutersplayer.modules;

import com.dortevan.reutersplayer.framework.api.ReutersNowProgramApi;

import dagger.internal.b;
import dagger.internal.d;

import javax.inject.Provider;

import retrofit2.t;

/**
 * Takes the unqualified builder, so requests go to API_BASE_URL.
 */
public final class ApiModule_GetReutersNowProgramApiFactory implements b<ReutersNowProgramApi> {
    private final ApiModule module;
    private final Provider<t> retrofitProvider;

    public ApiModule_GetReutersNowProgramApiFactory(ApiModule module, Provider<t> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ReutersNowProgramApi get() {
        // Resolves the builder and calls getReutersNowProgramApi each time. A null result is
        // rejected, per the message.
        return d.c(module.getReutersNowProgramApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b<ReutersNowProgramApi> create(ApiModule module, Provider<t> retrofitProvider) {
        return new ApiModule_GetReutersNowProgramApiFactory(module, retrofitProvider);
    }

    /**
     * Direct call, skipping the null check.
     */
    public static ReutersNowProgramApi proxyGetReutersNowProgramApi(ApiModule instance, t retrofit) {
        return instance.getReutersNowProgramApi(retrofit);
    }
}
