/*
 * Dagger members injector that fills the configProvider field of an OnboardingEditionsFragment.
 * create wraps a provider, and each injectMembers call asks that provider for a
 * ConfigurationProvider and hands it to the static injectProvider, which callers holding a ready
 * value can also call directly.
 */
package com.dortevan.reuters.fragments.onboarding;

import com.dortevan.reuters.providers.ConfigurationProvider;

import javax.inject.Provider;

public final class OnboardingFragmentMembersInjector implements dagger.MembersInjector<OnboardingEditionsFragment> {
  private final Provider<ConfigurationProvider> provider;

  public OnboardingFragmentMembersInjector(Provider<ConfigurationProvider> provider) {
    this.provider = provider;
  }

  public static dagger.MembersInjector<OnboardingEditionsFragment> create(Provider<ConfigurationProvider> provider) {
    return new OnboardingFragmentMembersInjector(provider);
  }

  public static void injectProvider(OnboardingEditionsFragment instance, ConfigurationProvider provider) {
    instance.configProvider = provider;
  }

  @Override
  public void injectMembers(OnboardingEditionsFragment instance) {
    injectProvider(instance, provider.get());
  }
}
