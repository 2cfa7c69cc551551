package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.WatchedRicManager;
import com.dortevan.reuters.util.AppPreferences;

/**
 * Sets watchListProvider and preferenceManager on WatchlistFragment.
 */
public final class WatchlistFragmentInjector implements dagger.MembersInjector<WatchlistFragment> {
  private final Provider<WatchedRicManager> watchedRicProvider;

  private final Provider<AppPreferences> utilProvider;

  public WatchlistFragmentInjector(Provider<WatchedRicManager> watchedRicProvider,
                                   Provider<AppPreferences> utilProvider) {
    this.watchedRicProvider = watchedRicProvider;
    this.utilProvider = utilProvider;
  }

  public static dagger.MembersInjector<WatchlistFragment> create(Provider<WatchedRicManager> watchedRicProvider,
                                                                 Provider<AppPreferences> utilProvider) {
    return new WatchlistFragmentInjector(watchedRicProvider, utilProvider);
  }

  @Override
  public void injectMembers(WatchlistFragment instance) {
    // The watch list is written first; if a get() throws, preferenceManager stays unset.
    injectWatchListProvider(instance, watchedRicProvider.get());
    injectUtil(instance, utilProvider.get());
  }

  public static void injectWatchListProvider(WatchlistFragment instance, WatchedRicManager watchListProvider) {
    instance.watchListProvider = watchListProvider;
  }

  public static void injectUtil(WatchlistFragment instance, AppPreferences preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
