/*
 * Dagger factory that makes a new AdImpressionUrlBuilder on every get(). It pulls the
 * AdvertisementConfiguration from the provider at that moment. create only wraps the provider and
 * does not call it.
 */
package com.dortevan.reutersplayer.ad;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdImpressionUrlBuilder_Factory implements Factory<AdImpressionUrlBuilder> {
  private final Provider<AdvertisementConfiguration> advertisementConfigurationProvider;

  public AdImpressionUrlBuilder_Factory(
      Provider<AdvertisementConfiguration> advertisementConfigurationProvider) {
    this.advertisementConfigurationProvider = advertisementConfigurationProvider;
  }

  @Override
  public AdImpressionUrlBuilder get() {
    // The provider is asked again on each call, so nothing is cached at this level.
    return new AdImpressionUrlBuilder(advertisementConfigurationProvider.get());
  }

  public static Factory<AdImpressionUrlBuilder> create(
      Provider<AdvertisementConfiguration> advertisementConfigurationProvider) {
    return new AdImpressionUrlBuilder_Factory(advertisementConfigurationProvider);
  }
}
