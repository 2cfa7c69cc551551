/*
 * Supplies an AssetManager by passing a Context from its provider to
 * AndroidModule.provideAssetManager. The result is checked for null in get() but not in the static
 * proxy.
 */
package com.dortevan.reutersplayer.modules;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAssetManagerFactory implements Factory<AssetManager> {
    private final AndroidModule module;
    private final Provider<Context> contextProvider;

    public AndroidModule_ProvideAssetManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AssetManager get() {
        // The Context is resolved on each call, so the AssetManager comes from whatever Context
        // the provider yields at that moment. A null result throws a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.provideAssetManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AssetManager> create(AndroidModule module, Provider<Context> contextProvider) {
        return new AndroidModule_ProvideAssetManagerFactory(module, contextProvider);
    }

    public static AssetManager proxyProvideAssetManager(AndroidModule instance, Context context) {
        return instance.provideAssetManager(context);
    }
}
