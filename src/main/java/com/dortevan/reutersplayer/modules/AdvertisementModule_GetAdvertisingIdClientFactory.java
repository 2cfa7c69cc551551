/*
 * Supplies an AdvertisingIdClient by taking a Context from its provider and passing it to
 * AdvertisementModule.getAdvertisingIdClient. get() turns a null result into a
 * NullPointerException, whereas the static proxy returns whatever the module yields.
 */
package com.dortevan.reutersplayer.modules;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvertisementModule_GetAdvertisingIdClientFactory implements Factory<AdvertisingIdClient> {
    private final AdvertisementModule module;
    private final Provider<Context> contextProvider;

    public AdvertisementModule_GetAdvertisingIdClientFactory(AdvertisementModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AdvertisingIdClient get() {
        // The Context is fetched again on every call. A null client fails here with this message
        // rather than later at its first use.
        return Preconditions.checkNotNull(module.getAdvertisingIdClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdvertisingIdClient> create(AdvertisementModule module, Provider<Context> contextProvider) {
        return new AdvertisementModule_GetAdvertisingIdClientFactory(module, contextProvider);
    }

    public static AdvertisingIdClient proxyGetAdvertisingIdClient(AdvertisementModule instance, Context context) {
        return instance.getAdvertisingIdClient(context);
    }
}
