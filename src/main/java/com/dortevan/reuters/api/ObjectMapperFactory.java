/*
 * Dagger factory for the ObjectMapper. get() takes a SimpleModule from its provider and passes it
 * to ApiModule2.provideObjectMapper, so asking for the mapper also asks that provider for the
 * deserializer module.
 */
package com.dortevan.reuters.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import javax.inject.Provider;

public final class ObjectMapperFactory implements dagger.internal.Factory<ObjectMapper> {
    private final ApiModule2 module;
    private final Provider<SimpleModule> deserializerModule;

    public ObjectMapperFactory(ApiModule2 module, Provider<SimpleModule> deserializerModule) {
        this.module = module;
        this.deserializerModule = deserializerModule;
    }

    @Override
    public ObjectMapper get() {
        // checkNotNull throws NullPointerException with the given message when the module returns
        // null; otherwise it returns the value unchanged.
        return dagger.internal.Preconditions.checkNotNull(module.provideObjectMapper(deserializerModule.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ObjectMapper> create(ApiModule2 module, Provider<SimpleModule> deserializerModule) {
        return new ObjectMapperFactory(module, deserializerModule);
    }

    /**
     * No null check on this direct call.
     */
    public static ObjectMapper provideObjectMapper(ApiModule2 instance, SimpleModule deserializerModule) {
        return instance.provideObjectMapper(deserializerModule);
    }
}
