/*
 * Supplies a ConfigurationProvider with its AppPreferences: injectMembers calls get() on the held
 * Provider, and injectPrefManager assigns the result to the prefManager field.
 */
package com.dortevan.reuters.providers;

import com.dortevan.reuters.util.AppPreferences;

public final class ProviderMembersInjector implements dagger.MembersInjector<ConfigurationProvider> {
  private final javax.inject.Provider<AppPreferences> prefManager;

  public ProviderMembersInjector(javax.inject.Provider<AppPreferences> prefManager) {
    this.prefManager = prefManager;
  }

  public static dagger.MembersInjector<ConfigurationProvider> create(
      javax.inject.Provider<AppPreferences> prefManager) {
    return new ProviderMembersInjector(prefManager);
  }

  @Override
  public void injectMembers(ConfigurationProvider instance) {
    // A fresh get() on every call means each injected instance receives whatever the Provider
    // currently returns.
    injectPrefManager(instance, prefManager.get());
  }

  public static void injectPrefManager(
      ConfigurationProvider instance, AppPreferences prefManager) {
    instance.prefManager = prefManager;
  }
}
