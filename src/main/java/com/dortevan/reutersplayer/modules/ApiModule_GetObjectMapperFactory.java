/*
 * Exposes ApiModule.getObjectMapper as a Dagger Factory that needs no input besides the module.
 */
package com.dortevan.reutersplayer.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetObjectMapperFactory implements Factory<ObjectMapper> {
    private final ApiModule module;

    public ApiModule_GetObjectMapperFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public ObjectMapper get() {
        // getObjectMapper builds a new mapper on each call and this factory caches nothing, so
        // every get() yields a separate ObjectMapper. A null one would throw here.
        return Preconditions.checkNotNull(module.getObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObjectMapper> create(ApiModule module) {
        return new ApiModule_GetObjectMapperFactory(module);
    }

    public static ObjectMapper proxyGetObjectMapper(ApiModule instance) {
        return instance.getObjectMapper();
    }
}
