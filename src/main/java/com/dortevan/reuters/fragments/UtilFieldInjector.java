/*
 * Dagger members injector that sets PushNotificationDialog.preferenceManager. injectMembers calls
 * utilProvider.get() on every injection and passes the result to the static injectUtil, which can
 * also be used to assign the field directly.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.util.AppPreferences;

public final class UtilFieldInjector implements dagger.MembersInjector<PushNotificationDialog> {
  private final Provider<AppPreferences> utilProvider;

  public UtilFieldInjector(Provider<AppPreferences> utilProvider) {
    this.utilProvider = utilProvider;
  }

  public static dagger.MembersInjector<PushNotificationDialog> create(Provider<AppPreferences> utilProvider) {
    return new UtilFieldInjector(utilProvider);
  }

  @Override
  public void injectMembers(PushNotificationDialog instance) {
    injectUtil(instance, utilProvider.get());
  }

  public static void injectUtil(PushNotificationDialog instance, AppPreferences preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
