/*
 * Dagger members injector for DebugAddDeviceDialog that assigns its preferenceManager. The
 * provider is stored at construction and resolved only inside injectMembers, once per call, before
 * the static injectUtil writes the field.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.util.AppPreferences;

public final class UtilFragmentInjector implements dagger.MembersInjector<DebugAddDeviceDialog> {
  private final Provider<AppPreferences> utilProvider;

  public UtilFragmentInjector(Provider<AppPreferences> utilProvider) {
    this.utilProvider = utilProvider;
  }

  public static dagger.MembersInjector<DebugAddDeviceDialog> create(Provider<AppPreferences> utilProvider) {
    return new UtilFragmentInjector(utilProvider);
  }

  @Override
  public void injectMembers(DebugAddDeviceDialog instance) {
    injectUtil(instance, utilProvider.get());
  }

  public static void injectUtil(DebugAddDeviceDialog instance, AppPreferences preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
