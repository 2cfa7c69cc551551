/*
 * Supplies a Retrofit Converter.Factory by passing an ObjectMapper from its provider to
 * ApiModule.getJacksonConverter. JSON conversion therefore follows that mapper's settings, such as
 * ignoring unknown properties.
 */
package com.dortevan.reutersplayer.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class ApiModule_GetJacksonConverterFactory implements Factory<Converter.Factory> {
    private final ApiModule module;
    /**
     * This is held as a provider, so the mapper is requested only when get() runs, once per call.
     */
    private final Provider<ObjectMapper> mapperProvider;

    public ApiModule_GetJacksonConverterFactory(ApiModule module, Provider<ObjectMapper> mapperProvider) {
        this.module = module;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Converter.Factory get() {
        // Throws a NullPointerException with this message if no converter factory is returned.
        return Preconditions.checkNotNull(module.getJacksonConverter(mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Converter.Factory> create(ApiModule module, Provider<ObjectMapper> mapperProvider) {
        return new ApiModule_GetJacksonConverterFactory(module, mapperProvider);
    }

    public static Converter.Factory proxyGetJacksonConverter(ApiModule instance, ObjectMapper objectMapper) {
        return instance.getJacksonConverter(objectMapper);
    }
}
