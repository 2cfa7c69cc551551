package com.dortevan.reutersplayer.modules;

import com.dortevan.reutersplayer.framework.api.AuthenticationApi;

import dagger.internal.b;
import dagger.internal.d;

import javax.inject.Provider;

import retrofit2.t;

/**
 * Takes the unqualified builder, so this API is created against API_BASE_URL rather than the
 * "sope" base.
 */
public final class ApiModule_GetAuthencateApiFactory implements b<AuthenticationApi> {
    private final ApiModule module;
    private final Provider<t> retrofitProvider;

    public ApiModule_GetAuthencateApiFactory(ApiModule module, Provider<t> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AuthenticationApi get() {
        // Resolves the builder and calls getAuthencateApi on every get(). A null result is
        // rejected, per the message.
        return d.c(module.getAuthencateApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b<AuthenticationApi> create(ApiModule module, Provider<t> retrofitProvider) {
        return new ApiModule_GetAuthencateApiFactory(module, retrofitProvider);
    }

    /**
     * Direct call, with no null check.
     */
    public static AuthenticationApi proxyGetAuthencateApi(ApiModule instance, t retrofit) {
        return instance.getAuthencateApi(retrofit);
    }
}
