/*
 * Dagger members injector for ContentNavigator. It keeps a ConfigurationProvider provider, and
 * each injectMembers call gets a value from it and stores it in the instance's configProvider
 * field through the static injectProvider, which callers holding a ready value may also use
 * directly.
 */
package com.dortevan.reuters.framework;

import com.dortevan.reuters.providers.ConfigurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<ContentNavigator> {
  private final Provider<ConfigurationProvider> provider;

  public HomeFragmentMembersInjector(Provider<ConfigurationProvider> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ContentNavigator> create(Provider<ConfigurationProvider> provider) {
    return new HomeFragmentMembersInjector(provider);
  }

  public static void injectProvider(ContentNavigator instance, ConfigurationProvider provider) {
    instance.configProvider = provider;
  }

  @Override
  public void injectMembers(ContentNavigator instance) {
    injectProvider(instance, provider.get());
  }
}
