package com.dortevan.reutersplayer.modules;

import com.dortevan.reutersplayer.framework.api.TeasersApi;

import dagger.internal.b;
import dagger.internal.d;

import javax.inject.Provider;

import retrofit2.t;

/**
 * Its provider must carry the "sope" builder, because the module method declares that qualifier on
 * its parameter.
 */
public final class ApiModule_GetTeasersProgramApiFactory implements b<TeasersApi> {
    private final ApiModule module;
    private final Provider<t> retrofitProvider;

    public ApiModule_GetTeasersProgramApiFactory(ApiModule module, Provider<t> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TeasersApi get() {
        // The builder is resolved per call. A null TeasersApi breaks the rule in the message.
        return d.c(module.getTeasersProgramApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b<TeasersApi> create(ApiModule module, Provider<t> retrofitProvider) {
        return new ApiModule_GetTeasersProgramApiFactory(module, retrofitProvider);
    }

    /**
     * Direct call, with no null check.
     */
    public static TeasersApi proxyGetTeasersProgramApi(ApiModule instance, t retrofit) {
        return instance.getTeasersProgramApi(retrofit);
    }
}
