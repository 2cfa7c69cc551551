/*
 * Dagger members injector for SupportAndLegalFragment. injectMembers gets an AppPreferences and
 * then a ConsentProvider from the stored providers and hands them to injectUtil and
 * injectFramework. Those static setters write preferenceManager and consentProvider2 respectively,
 * and each can be called on its own.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.framework.ConsentProvider;
import com.dortevan.reuters.util.AppPreferences;

public final class SupportAndLegalFragmentInjector implements dagger.MembersInjector<SupportAndLegalFragment> {
  private final Provider<AppPreferences> utilProvider;

  private final Provider<ConsentProvider> frameworkProvider;

  public SupportAndLegalFragmentInjector(Provider<AppPreferences> utilProvider,
                                         Provider<ConsentProvider> frameworkProvider) {
    this.utilProvider = utilProvider;
    this.frameworkProvider = frameworkProvider;
  }

  public static dagger.MembersInjector<SupportAndLegalFragment> create(Provider<AppPreferences> utilProvider,
                                                                       Provider<ConsentProvider> frameworkProvider) {
    return new SupportAndLegalFragmentInjector(utilProvider, frameworkProvider);
  }

  @Override
  public void injectMembers(SupportAndLegalFragment instance) {
    injectUtil(instance, utilProvider.get());
    // Reached only after injectUtil returns; if utilProvider.get() throws, consentProvider2 is
    // never written.
    injectFramework(instance, frameworkProvider.get());
  }

  public static void injectUtil(SupportAndLegalFragment instance, AppPreferences preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectFramework(SupportAndLegalFragment instance,
                       ConsentProvider consentProvider) {
    // Writes consentProvider2, while the parameter is named consentProvider, so search for
    // consentProvider2 when tracing where the injected value is read.
    instance.consentProvider2 = consentProvider;
  }
}
