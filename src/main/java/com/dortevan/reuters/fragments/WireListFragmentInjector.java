/*
 * Dagger members injector for WireListFragment that holds three providers and fetches their values
 * on each call in constructor order. injectMembers sets the configuration and preference fields by
 * calling ProviderUtilFieldInjector's static setters, which are declared for ChannelFragment, so
 * WireListFragment must be assignable to ChannelFragment. It then sets watchListProvider through
 * its own injectWatchListProvider.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.providers.WatchedRicManager;
import com.dortevan.reuters.util.AppPreferences;

public final class WireListFragmentInjector implements dagger.MembersInjector<WireListFragment> {
  private final Provider<ConfigurationProvider> providerProvider;

  private final Provider<AppPreferences> utilProvider;

  private final Provider<WatchedRicManager> watchedRicProvider;

  public WireListFragmentInjector(Provider<ConfigurationProvider> providerProvider,
                                  Provider<AppPreferences> utilProvider,
                                  Provider<WatchedRicManager> watchedRicProvider) {
    this.providerProvider = providerProvider;
    this.utilProvider = utilProvider;
    this.watchedRicProvider = watchedRicProvider;
  }

  public static dagger.MembersInjector<WireListFragment> create(Provider<ConfigurationProvider> providerProvider,
                                                                Provider<AppPreferences> utilProvider,
                                                                Provider<WatchedRicManager> watchedRicProvider) {
    return new WireListFragmentInjector(providerProvider, utilProvider, watchedRicProvider);
  }

  public static void injectWatchListProvider(WireListFragment instance, WatchedRicManager watchListProvider) {
    instance.watchListProvider = watchListProvider;
  }

  @Override
  public void injectMembers(WireListFragment instance) {
    // Reusing the ChannelFragment setters writes the configProvider and preferenceManager fields
    // as seen through ChannelFragment, so any change to either setter there also changes what this
    // injector does.
    ProviderUtilFieldInjector.injectProvider(instance, providerProvider.get());
    ProviderUtilFieldInjector.injectUtil(instance, utilProvider.get());
    injectWatchListProvider(instance, watchedRicProvider.get());
  }
}
