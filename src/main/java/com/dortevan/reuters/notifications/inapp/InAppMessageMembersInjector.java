/*
 * Supplies an InAppMessageListener with its ConfigurationProvider: injectMembers fetches one from
 * the held javax.inject.Provider and hands it to injectProvider, which writes the listener's field
 * directly.
 */
package com.dortevan.reuters.notifications.inapp;

import com.dortevan.reuters.providers.ConfigurationProvider;

public final class InAppMessageMembersInjector implements dagger.MembersInjector<InAppMessageListener> {
  private final javax.inject.Provider<ConfigurationProvider> configurationProvider;

  public InAppMessageMembersInjector(
      javax.inject.Provider<ConfigurationProvider> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static dagger.MembersInjector<InAppMessageListener> create(
      javax.inject.Provider<ConfigurationProvider> configurationProvider) {
    return new InAppMessageMembersInjector(configurationProvider);
  }

  @Override
  public void injectMembers(InAppMessageListener instance) {
    // get() is called on every injection, so whether listeners share one ConfigurationProvider
    // depends on how the Provider is bound.
    injectProvider(instance, configurationProvider.get());
  }

  public static void injectProvider(
      InAppMessageListener instance, ConfigurationProvider provider) {
    instance.configurationProvider = provider;
  }
}
