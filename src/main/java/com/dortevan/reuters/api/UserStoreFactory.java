/*
 * Dagger factory for WatchedRicManager. get() calls AppModule.provideLocalStore, which takes no
 * inputs, and throws NullPointerException with a fixed message if it returns null. The static
 * provideUserStore makes the same call without that check.
 */
package com.dortevan.reuters.api;

import com.dortevan.reuters.providers.WatchedRicManager;

public final class UserStoreFactory implements dagger.internal.Factory<WatchedRicManager> {
    private final AppModule module;

    public UserStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public WatchedRicManager get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideLocalStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<WatchedRicManager> create(AppModule module) {
        return new UserStoreFactory(module);
    }

    public static WatchedRicManager provideUserStore(AppModule instance) {
        return instance.provideLocalStore();
    }
}
