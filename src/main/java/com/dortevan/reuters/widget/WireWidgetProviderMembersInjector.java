/*
 * Fills the preferenceManager field of a WireWidgetProvider that was created elsewhere, using the
 * AppPreferences that utilProvider returns each time injectMembers runs.
 */
package com.dortevan.reuters.widget;

import com.dortevan.reuters.util.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WireWidgetProviderMembersInjector implements MembersInjector<WireWidgetProvider> {
  private final Provider<AppPreferences> utilProvider;
  
  public WireWidgetProviderMembersInjector(Provider<AppPreferences> utilProvider) {  
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<WireWidgetProvider> create(
     Provider<AppPreferences> utilProvider) {    
      return new WireWidgetProviderMembersInjector(utilProvider);
  }

  /**
   * Can be called without an injector to set the field directly. The field is assigned from
   * outside WireWidgetProvider, so it cannot be private there.
   */
  public static void injectUtil(WireWidgetProvider instance, AppPreferences preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  @Override
  public void injectMembers(WireWidgetProvider instance) {
    injectUtil(instance, utilProvider.get());
  }
}
