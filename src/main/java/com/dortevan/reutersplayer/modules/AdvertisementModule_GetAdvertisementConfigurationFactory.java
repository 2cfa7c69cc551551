/*
 * Supplies an AdvertisementConfiguration by fetching an AdvertisingIdClient from its provider and
 * passing it to AdvertisementModule.getAdvertisementConfiguration. get() rejects a null result,
 * while the static proxy calls the module directly with a client the caller supplies.
 */
package com.dortevan.reutersplayer.modules;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.dortevan.reutersplayer.ad.AdvertisementConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvertisementModule_GetAdvertisementConfigurationFactory implements Factory<AdvertisementConfiguration> {
    private final AdvertisementModule module;
    private final Provider<AdvertisingIdClient> advertisingIdClientProvider;

    public AdvertisementModule_GetAdvertisementConfigurationFactory(AdvertisementModule module, Provider<AdvertisingIdClient> advertisingIdClientProvider) {
        this.module = module;
        this.advertisingIdClientProvider = advertisingIdClientProvider;
    }

    @Override
    public AdvertisementConfiguration get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so callers of get() never receive a null configuration.
        return Preconditions.checkNotNull(module.getAdvertisementConfiguration(advertisingIdClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdvertisementConfiguration> create(AdvertisementModule module, Provider<AdvertisingIdClient> advertisingIdClientProvider) {
        return new AdvertisementModule_GetAdvertisementConfigurationFactory(module, advertisingIdClientProvider);
    }

    /**
     * Unlike get(), this passes a null from the module through unchanged.
     */
    public static AdvertisementConfiguration proxyGetAdvertisementConfiguration(AdvertisementModule instance, AdvertisingIdClient advertisingIdClient) {
        return instance.getAdvertisementConfiguration(advertisingIdClient);
    }
}
