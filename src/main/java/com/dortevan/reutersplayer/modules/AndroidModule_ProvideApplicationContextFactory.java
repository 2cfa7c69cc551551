/*
 * Exposes the Context returned by AndroidModule.provideApplicationContext as a Dagger Factory that
 * has no inputs of its own.
 */
package com.dortevan.reutersplayer.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideApplicationContextFactory implements Factory<Context> {
    private final AndroidModule module;

    public AndroidModule_ProvideApplicationContextFactory(AndroidModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // A null context throws a NullPointerException here, before any user of this factory
        // receives it. The proxy below skips this check.
        return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AndroidModule module) {
        return new AndroidModule_ProvideApplicationContextFactory(module);
    }

    public static Context proxyProvideApplicationContext(AndroidModule instance) {
        return instance.provideApplicationContext();
    }
}
