/*
 * Gives a ResetAppActivity its ConfigurationProvider and WatchedRicManager. Both Providers are
 * held from construction. injectResetAppActivity resolves the configuration first and the
 * watch-list manager second, passing each to a static setter that writes one field.
 */
package com.dortevan.reuters.activities;

import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.providers.WatchedRicManager;

import javax.inject.Provider;

public final class ResetAppActivityInjector implements dagger.MembersInjector<ResetAppActivity> {
  private final Provider<ConfigurationProvider> cacheProvider;

  private final Provider<WatchedRicManager> localProvider;

  public ResetAppActivityInjector(Provider<ConfigurationProvider> cacheProvider, Provider<WatchedRicManager> localProvider) {
    this.cacheProvider = cacheProvider;
    this.localProvider = localProvider;
  }

  public static dagger.MembersInjector<ResetAppActivity> create(Provider<ConfigurationProvider> cacheProvider, Provider<WatchedRicManager> localProvider) {
    return new ResetAppActivityInjector(cacheProvider, localProvider);
  }

  /**
   * The ConfigurationProvider is stored in the activity's field named provider, not one named
   * cache.
   */
  public static void injectCache(ResetAppActivity instance, ConfigurationProvider provider) {
    instance.provider = provider;
  }

  /**
   * The WatchedRicManager goes into the field watchListProvider.
   */
  public static void injectLocal(ResetAppActivity instance, WatchedRicManager watchListProvider) {
    instance.watchListProvider = watchListProvider;
  }

  public void injectResetAppActivity(ResetAppActivity instance) {
    injectCache(instance, cacheProvider.get());
    injectLocal(instance, localProvider.get());
  }

  @Override
  public void injectMembers(ResetAppActivity instance) {
    injectResetAppActivity(instance);
  }
}
