/*
 * Supplies a PushNotificationFactory with its AppPreferences: injectMembers fetches a value from
 * the held Provider, and injectPreferenceManager assigns it straight to the factory's
 * preferenceManager field.
 */
package com.dortevan.reuters.notifications.push;

import com.dortevan.reuters.util.AppPreferences;

public final class PushNotificationMembersInjector implements dagger.MembersInjector<PushNotificationFactory> {
  private final javax.inject.Provider<AppPreferences> preferenceManager;

  public PushNotificationMembersInjector(
      javax.inject.Provider<AppPreferences> preferenceManager) {
    this.preferenceManager = preferenceManager;
  }

  public static dagger.MembersInjector<PushNotificationFactory> create(
      javax.inject.Provider<AppPreferences> preferenceManager) {
    return new PushNotificationMembersInjector(preferenceManager);
  }

  @Override
  public void injectMembers(PushNotificationFactory instance) {
    injectPreferenceManager(instance, preferenceManager.get());
  }

  public static void injectPreferenceManager(
      PushNotificationFactory instance, AppPreferences preferenceManager) {
    // The static setter can be used on its own; it assigns whatever it is passed, null included.
    instance.preferenceManager = preferenceManager;
  }
}
