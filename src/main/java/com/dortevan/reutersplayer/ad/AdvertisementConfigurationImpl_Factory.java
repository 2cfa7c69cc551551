/*
 * Dagger factory that makes a new AdvertisementConfigurationImpl on each get(). It asks the
 * AdvertisingIdClient provider at that moment rather than holding a client itself. create only
 * wraps the provider and does not call it.
 */
package com.dortevan.reutersplayer.ad;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisementConfigurationImpl_Factory implements Factory<AdvertisementConfigurationImpl> {
  private final Provider<AdvertisingIdClient> advertisingIdClientProvider;

  public AdvertisementConfigurationImpl_Factory(
      Provider<AdvertisingIdClient> advertisingIdClientProvider) {
    this.advertisingIdClientProvider = advertisingIdClientProvider;
  }

  @Override
  public AdvertisementConfigurationImpl get() {
    // The provider is queried on every call, so any caching depends on the provider passed in.
    return new AdvertisementConfigurationImpl(advertisingIdClientProvider.get());
  }

  public static Factory<AdvertisementConfigurationImpl> create(
      Provider<AdvertisingIdClient> advertisingIdClientProvider) {
    return new AdvertisementConfigurationImpl_Factory(advertisingIdClientProvider);
  }
}
