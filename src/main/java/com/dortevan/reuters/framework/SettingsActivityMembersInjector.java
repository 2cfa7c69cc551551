/*
 * Dagger members injector for ConsentProvider that sets its preferenceManager field. Each
 * injectMembers call takes an AppPreferences from the stored provider and passes it to the static
 * injectUtil, which callers holding a ready value may also use directly.
 */
package com.dortevan.reuters.framework;

import dagger.MembersInjector;

import com.dortevan.reuters.util.AppPreferences;

import javax.inject.Provider;

public final class SettingsActivityMembersInjector implements MembersInjector<ConsentProvider> {
  private final Provider<AppPreferences> utilProvider;

  public SettingsActivityMembersInjector(Provider<AppPreferences> utilProvider) {
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<ConsentProvider> create(Provider<AppPreferences> utilProvider) {
    return new SettingsActivityMembersInjector(utilProvider);
  }

  public static void injectUtil(ConsentProvider instance, AppPreferences util) {
    instance.preferenceManager = util;
  }

  @Override
  public void injectMembers(ConsentProvider instance) {
    injectUtil(instance, utilProvider.get());
  }
}
