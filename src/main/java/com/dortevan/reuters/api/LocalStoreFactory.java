/*
 * Dagger factory for SavedStoriesProvider. get() reads a Context from its provider and passes it
 * to AppModule.providePreferenceStore, throwing NullPointerException with a fixed message if that
 * returns null.
 */
package com.dortevan.reuters.api;

import android.content.Context;

import com.dortevan.reuters.providers.SavedStoriesProvider;

import javax.inject.Provider;

public final class LocalStoreFactory implements dagger.internal.Factory<SavedStoriesProvider> {
    private final AppModule module;
    private final Provider<Context> context;

    public LocalStoreFactory(AppModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public SavedStoriesProvider get() {
        return dagger.internal.Preconditions.checkNotNull(module.providePreferenceStore(context.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SavedStoriesProvider> create(AppModule module, Provider<Context> context) {
        return new LocalStoreFactory(module, context);
    }

    /**
     * Calls providePreferenceStore directly and returns its result unchecked, even if it is null.
     */
    public static SavedStoriesProvider provideLocalStore(AppModule instance, Context context) {
        return instance.providePreferenceStore(context);
    }
}
