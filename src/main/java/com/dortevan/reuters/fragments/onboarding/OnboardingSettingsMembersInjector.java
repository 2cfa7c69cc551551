/*
 * Dagger members injector for OnboardingFeedsFragment that sets two fields: configProvider from a
 * ConfigurationProvider provider and preferenceManager from an AppPreferences provider. Both
 * providers are stored by the constructor or create. Each injectMembers call pulls a value from
 * each provider and passes it to the static injectProvider or injectUtil setter.
 */
package com.dortevan.reuters.fragments.onboarding;

import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.util.AppPreferences;

import javax.inject.Provider;

public final class OnboardingSettingsMembersInjector implements
    dagger.MembersInjector<OnboardingFeedsFragment> {
  private final Provider<ConfigurationProvider> provider;

  private final Provider<AppPreferences> utilProvider;

  public OnboardingSettingsMembersInjector(Provider<ConfigurationProvider> provider,
      Provider<AppPreferences> utilProvider) {
    this.provider = provider;
    this.utilProvider = utilProvider;
  }

  public static dagger.MembersInjector<OnboardingFeedsFragment> create(
      Provider<ConfigurationProvider> provider, Provider<AppPreferences> utilProvider) {
    return new OnboardingSettingsMembersInjector(provider, utilProvider);
  }

  public static void injectProvider(OnboardingFeedsFragment instance,
      ConfigurationProvider provider) {
    instance.configProvider = provider;
  }

  public static void injectUtil(OnboardingFeedsFragment instance, AppPreferences util) {
    instance.preferenceManager = util;
  }

  @Override
  public void injectMembers(OnboardingFeedsFragment instance) {
    // Each provider's get() runs here at injection time, once per call, not when the injector is
    // built.
    injectProvider(instance, provider.get());
    injectUtil(instance, utilProvider.get());
  }
}
