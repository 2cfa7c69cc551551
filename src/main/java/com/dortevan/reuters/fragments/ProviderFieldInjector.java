/*
 * Dagger members injector for ProfileFragment that assigns its provider field. injectMembers
 * resolves the ConfigurationProvider from providerProvider on each call and passes it to the
 * static injectProvider, which performs the single field write.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.ConfigurationProvider;

public final class ProviderFieldInjector implements dagger.MembersInjector<ProfileFragment> {
  private final Provider<ConfigurationProvider> providerProvider;

  public ProviderFieldInjector(Provider<ConfigurationProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static dagger.MembersInjector<ProfileFragment> create(Provider<ConfigurationProvider> providerProvider) {
    return new ProviderFieldInjector(providerProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectProvider(instance, providerProvider.get());
  }

  public static void injectProvider(ProfileFragment instance, ConfigurationProvider provider) {
    instance.provider = provider;
  }
}
