/*
 * Supplies SharedPreferences by passing a Context from its provider to
 * AndroidModule.provideSharedPreferences. get() rejects a null result, while the static proxy
 * returns it unchecked.
 */
package com.dortevan.reutersplayer.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final AndroidModule module;
    /**
     * This is held as a provider so no Context is requested until get() runs.
     */
    private final Provider<Context> contextProvider;

    public AndroidModule_ProvideSharedPreferencesFactory(AndroidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // Each get() repeats the module call, and this factory keeps no instance between calls. A
        // null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(AndroidModule module, Provider<Context> contextProvider) {
        return new AndroidModule_ProvideSharedPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences proxyProvideSharedPreferences(AndroidModule instance, Context context) {
        return instance.provideSharedPreferences(context);
    }
}
