package com.dortevan.reutersplayer.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.b;
import dagger.internal.d;

import javax.inject.Provider;

import retrofit2.h;

/**
 * Wraps the ObjectMapper through JacksonConverterFactory. The result is the first argument of both
 * getRetrofit and getRetrofitSope.
 */
public final class ApiModule_GetJacksonConverterFactory implements b<h.a> {
    private final ApiModule module;
    private final Provider<ObjectMapper> mapperProvider;

    public ApiModule_GetJacksonConverterFactory(ApiModule module, Provider<ObjectMapper> mapperProvider) {
        this.module = module;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public h.a get() {
        // The mapper is resolved per call. A null converter breaks the rule in the message.
        return d.c(module.getJacksonConverter(mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b<h.a> create(ApiModule module, Provider<ObjectMapper> mapperProvider) {
        return new ApiModule_GetJacksonConverterFactory(module, mapperProvider);
    }

    /**
     * Direct call, with no null check.
     */
    public static h.a proxyGetJacksonConverter(ApiModule instance, ObjectMapper objectMapper) {
        return instance.getJacksonConverter(objectMapper);
    }
}
