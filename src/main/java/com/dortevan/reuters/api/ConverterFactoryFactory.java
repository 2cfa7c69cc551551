/*
 * Dagger factory for the Retrofit converter factory. get() pulls an ObjectMapper from its
 * provider, hands it to ApiModule2.provideConverterFactory, and throws NullPointerException with a
 * fixed message if the result is null.
 */
package com.dortevan.reuters.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class ConverterFactoryFactory implements dagger.internal.Factory<retrofit2.Converter.Factory> {
    private final ApiModule2 module;
    private final Provider<ObjectMapper> mapper;

    public ConverterFactoryFactory(ApiModule2 module, Provider<ObjectMapper> mapper) {
        this.module = module;
        this.mapper = mapper;
    }

    @Override
    public retrofit2.Converter.Factory get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideConverterFactory(mapper.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<retrofit2.Converter.Factory> create(ApiModule2 module, Provider<ObjectMapper> mapper) {
        return new ConverterFactoryFactory(module, mapper);
    }

    /**
     * Calls the module method directly and returns its result with no null check, unlike get().
     */
    public static retrofit2.Converter.Factory provideConverterFactory(ApiModule2 instance, ObjectMapper mapper) {
        return instance.provideConverterFactory(mapper);
    }
}
