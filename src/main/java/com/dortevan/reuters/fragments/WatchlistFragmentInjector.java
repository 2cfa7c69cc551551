/*
 * Members injector that resolves a WatchedRicManager and then an AppPreferences from the providers
 * supplied to create, and assigns them through the static injectWatchListProvider and injectUtil
 * setters.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.WatchedRicManager;
import com.dortevan.reuters.util.AppPreferences;

/**
 * Sets watchListProvider and preferenceManager on WatchListFragment.
 */
public final class WatchlistFragmentInjector implements dagger.MembersInjector<WatchListFragment> {
  private final Provider<WatchedRicManager> watchedRicProvider;

  private final Provider<AppPreferences> utilProvider;

  public WatchlistFragmentInjector(Provider<WatchedRicManager> watchedRicProvider,
                                   Provider<AppPreferences> utilProvider) {
    this.watchedRicProvider = watchedRicProvider;
    this.utilProvider = utilProvider;
  }

  public static dagger.MembersInjector<WatchListFragment> create(Provider<WatchedRicManager> watchedRicProvider,
                                                                 Provider<AppPreferences> utilProvider) {
    return new WatchlistFragmentInjector(watchedRicProvider, utilProvider);
  }

  @Override
  public void injectMembers(WatchListFragment instance) {
    // Each injectMembers call fetches from both providers again; if watchedRicProvider.get()
    // throws, the next line is skipped and preferenceManager is not assigned.
    injectWatchListProvider(instance, watchedRicProvider.get());
    injectUtil(instance, utilProvider.get());
  }

  /**
   * Static, so the field can be set without a Provider; it only assigns and does no null check.
   */
  public static void injectWatchListProvider(WatchListFragment instance, WatchedRicManager watchListProvider) {
    instance.watchListProvider = watchListProvider;
  }

  public static void injectUtil(WatchListFragment instance, AppPreferences preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
