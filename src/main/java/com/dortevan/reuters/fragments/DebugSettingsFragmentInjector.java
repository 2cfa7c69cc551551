/*
 * Dagger members injector that sets DebugSettingsFragment.preferenceManager. injectMembers calls
 * utilProvider.get() once per injection and passes the result to the static injectUtil, so whether
 * fragments share one AppPreferences depends on how the provider is bound.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.util.AppPreferences;

public final class DebugSettingsFragmentInjector implements dagger.MembersInjector<DebugSettingsFragment> {
  private final Provider<AppPreferences> utilProvider;

  public DebugSettingsFragmentInjector(Provider<AppPreferences> utilProvider) {
    this.utilProvider = utilProvider;
  }

  public static dagger.MembersInjector<DebugSettingsFragment> create(Provider<AppPreferences> utilProvider) {
    return new DebugSettingsFragmentInjector(utilProvider);
  }

  @Override
  public void injectMembers(DebugSettingsFragment instance) {
    injectUtil(instance, utilProvider.get());
  }

  public static void injectUtil(DebugSettingsFragment instance, AppPreferences preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
