/*
 * Dagger members injector for MyReutersFragment that sets provider from a ConfigurationProvider
 * provider and prefManager from an AppPreferences provider. injectMembers fetches both values on
 * each call, in that order, and assigns them through the static injectProvider and injectUtil
 * methods.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.util.AppPreferences;

public final class MyReutersFragmentInjector implements dagger.MembersInjector<MyReutersFragment> {
  private final Provider<ConfigurationProvider> providerProvider;

  private final Provider<AppPreferences> utilProvider;

  public MyReutersFragmentInjector(Provider<ConfigurationProvider> providerProvider,
                                   Provider<AppPreferences> utilProvider) {
    this.providerProvider = providerProvider;
    this.utilProvider = utilProvider;
  }

  public static dagger.MembersInjector<MyReutersFragment> create(Provider<ConfigurationProvider> providerProvider,
                                                                 Provider<AppPreferences> utilProvider) {
    return new MyReutersFragmentInjector(providerProvider, utilProvider);
  }

  @Override
  public void injectMembers(MyReutersFragment instance) {
    injectProvider(instance, providerProvider.get());
    // If providerProvider.get() throws, this line is skipped and prefManager keeps its prior
    // value; otherwise both fields end up set.
    injectUtil(instance, utilProvider.get());
  }

  public static void injectProvider(MyReutersFragment instance, ConfigurationProvider provider) {
    instance.provider = provider;
  }

  public static void injectUtil(MyReutersFragment instance, AppPreferences prefManager) {
    instance.prefManager = prefManager;
  }
}
