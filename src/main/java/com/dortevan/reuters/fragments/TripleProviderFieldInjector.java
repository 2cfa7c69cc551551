/*
 * Dagger members injector for CarouselFragment that fills three fields: provider from a
 * ConfigurationProvider, preferenceManager from AppPreferences and feedsManager from a
 * ProviderRegistry. create and the constructor only store the three providers, and nothing is
 * resolved until injectMembers. That method fetches each value in turn and assigns it through the
 * matching static setter.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.providers.ProviderRegistry;
import com.dortevan.reuters.util.AppPreferences;

public final class TripleProviderFieldInjector implements dagger.MembersInjector<CarouselFragment> {
  private final Provider<ConfigurationProvider> providerProvider;

  private final Provider<AppPreferences> utilProvider;

  private final Provider<ProviderRegistry> sourceProvider;

  public TripleProviderFieldInjector(Provider<ConfigurationProvider> providerProvider,
                                     Provider<AppPreferences> utilProvider, Provider<ProviderRegistry> sourceProvider) {
    this.providerProvider = providerProvider;
    this.utilProvider = utilProvider;
    this.sourceProvider = sourceProvider;
  }

  public static dagger.MembersInjector<CarouselFragment> create(Provider<ConfigurationProvider> providerProvider,
                                                                Provider<AppPreferences> utilProvider,
                                                                Provider<ProviderRegistry> sourceProvider) {
    return new TripleProviderFieldInjector(providerProvider, utilProvider, sourceProvider);
  }

  @Override
  public void injectMembers(CarouselFragment instance) {
    // Fields are set strictly in this order, so a provider that throws leaves the earlier fields
    // assigned and the later ones untouched. For example, a failure in utilProvider.get() leaves
    // provider set but preferenceManager and feedsManager unset.
    injectProvider(instance, providerProvider.get());
    injectUtil(instance, utilProvider.get());
    injectSource(instance, sourceProvider.get());
  }

  public static void injectProvider(CarouselFragment instance, ConfigurationProvider provider) {
    instance.provider = provider;
  }

  public static void injectUtil(CarouselFragment instance, AppPreferences preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectSource(CarouselFragment instance, ProviderRegistry feedsManager) {
    instance.feedsManager = feedsManager;
  }
}
