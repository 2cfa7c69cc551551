package com.dortevan.reutersplayer.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.b;
import dagger.internal.d;

/**
 * Needs only the module. Each get() calls getObjectMapper, which builds a new mapper every time.
 */
public final class ApiModule_GetObjectMapperFactory implements b<ObjectMapper> {
    private final ApiModule module;

    public ApiModule_GetObjectMapperFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public ObjectMapper get() {
        return d.c(module.getObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b<ObjectMapper> create(ApiModule module) {
        return new ApiModule_GetObjectMapperFactory(module);
    }

    /**
     * Direct call, skipping the null check in get().
     */
    public static ObjectMapper proxyGetObjectMapper(ApiModule instance) {
        return instance.getObjectMapper();
    }
}
