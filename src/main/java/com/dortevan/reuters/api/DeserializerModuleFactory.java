/*
 * Dagger factory for the Jackson SimpleModule. get() calls ApiModule2.provideDeserializerModule,
 * which takes no inputs, and rejects a null result with NullPointerException. The static create
 * wraps a module, and the static provideDeserializerModule calls it without that check.
 */
package com.dortevan.reuters.api;

import com.fasterxml.jackson.databind.module.SimpleModule;

public final class DeserializerModuleFactory implements dagger.internal.Factory<SimpleModule> {
    private final ApiModule2 module;

    public DeserializerModuleFactory(ApiModule2 module) {
        this.module = module;
    }

    @Override
    public SimpleModule get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideDeserializerModule(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SimpleModule> create(ApiModule2 module) {
        return new DeserializerModuleFactory(module);
    }

    public static SimpleModule provideDeserializerModule(ApiModule2 instance) {
        return instance.provideDeserializerModule();
    }
}
