/*
 * Sets the single watchListProvider field of a MarketDetailPage from a WatchedRicManager Provider
 * whenever injectMembers runs. The static injectLocal makes the same assignment without needing an
 * injector instance.
 */
package com.dortevan.reuters.activities;

import com.dortevan.reuters.providers.WatchedRicManager;

import javax.inject.Provider;

public final class MarketDetailPageInjector implements dagger.MembersInjector<MarketDetailPage> {
  private final Provider<WatchedRicManager> watchListProvider;

  public MarketDetailPageInjector(Provider<WatchedRicManager> watchListProvider) {
    this.watchListProvider = watchListProvider;
  }

  public static dagger.MembersInjector<MarketDetailPage> create(Provider<WatchedRicManager> watchListProvider) {
    return new MarketDetailPageInjector(watchListProvider);
  }

  public static void injectLocal(MarketDetailPage instance, WatchedRicManager watchListProvider) {
    instance.watchListProvider = watchListProvider;
  }

  /**
   * One get() per injection; injecting the same page twice overwrites the field.
   */
  public void injectMarketDetailPage(MarketDetailPage instance) {
    injectLocal(instance, watchListProvider.get());
  }

  @Override
  public void injectMembers(MarketDetailPage instance) {
    injectMarketDetailPage(instance);
  }
}
