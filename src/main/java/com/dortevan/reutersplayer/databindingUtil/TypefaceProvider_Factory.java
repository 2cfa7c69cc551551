/*
 * Dagger factory that builds a new TypefaceProvider on every get call. Each call takes the
 * AssetManager the injected provider returns at that moment, so nothing is cached between calls.
 */
package com.dortevan.reutersplayer.databindingUtil;

import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypefaceProvider_Factory implements Factory<TypefaceProvider> {
    private final Provider<AssetManager> managerProvider;

    public TypefaceProvider_Factory(Provider<AssetManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static Factory<TypefaceProvider> create(Provider<AssetManager> managerProvider) {
        return new TypefaceProvider_Factory(managerProvider);
    }

    @Override
    public TypefaceProvider get() {
        return new TypefaceProvider(managerProvider.get());
    }
}
