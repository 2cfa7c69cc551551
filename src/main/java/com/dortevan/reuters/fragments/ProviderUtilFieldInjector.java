/*
 * Dagger members injector for ChannelFragment that sets configProvider and preferenceManager,
 * resolving the ConfigurationProvider before the AppPreferences on each injectMembers call. Its
 * static injectProvider and injectUtil accept any ChannelFragment, so other injectors can reuse
 * them; WireListFragmentInjector calls both directly.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.util.AppPreferences;

public final class ProviderUtilFieldInjector implements dagger.MembersInjector<ChannelFragment> {
  private final Provider<ConfigurationProvider> providerProvider;

  private final Provider<AppPreferences> utilProvider;

  public ProviderUtilFieldInjector(Provider<ConfigurationProvider> providerProvider,
                                   Provider<AppPreferences> utilProvider) {
    this.providerProvider = providerProvider;
    this.utilProvider = utilProvider;
  }

  public static dagger.MembersInjector<ChannelFragment> create(Provider<ConfigurationProvider> providerProvider,
                                                               Provider<AppPreferences> utilProvider) {
    return new ProviderUtilFieldInjector(providerProvider, utilProvider);
  }

  @Override
  public void injectMembers(ChannelFragment instance) {
    injectProvider(instance, providerProvider.get());
    injectUtil(instance, utilProvider.get());
  }

  /**
   * Declared for ChannelFragment, so it also accepts subclass instances such as the
   * WireListFragment that WireListFragmentInjector passes in.
   */
  public static void injectProvider(ChannelFragment instance, ConfigurationProvider configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectUtil(ChannelFragment instance, AppPreferences preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
