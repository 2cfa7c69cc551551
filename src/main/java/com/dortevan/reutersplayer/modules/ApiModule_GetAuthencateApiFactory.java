/*
 * Supplies an AuthenticationApi by taking a Retrofit from its provider and passing it to
 * ApiModule.getAuthencateApi, which builds the interface implementation with retrofit.create.
 */
package com.dortevan.reutersplayer.modules;

import com.dortevan.reutersplayer.framework.api.AuthenticationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_GetAuthencateApiFactory implements Factory<AuthenticationApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_GetAuthencateApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AuthenticationApi get() {
        // The API's requests use the base URL, converter and client of whichever Retrofit the
        // provider returns. A null result throws a NullPointerException with this message, and the
        // static proxy below skips the check.
        return Preconditions.checkNotNull(module.getAuthencateApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthenticationApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_GetAuthencateApiFactory(module, retrofitProvider);
    }

    public static AuthenticationApi proxyGetAuthencateApi(ApiModule instance, Retrofit retrofit) {
        return instance.getAuthencateApi(retrofit);
    }
}
