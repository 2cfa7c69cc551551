/*
 * Dagger members injector that fills CompanySearchFragment.watchListProvider from a
 * WatchedRicManager provider. injectMembers asks the provider for an instance on each call and
 * passes it to the static injectSearchProvider, which can also be called to set the field
 * directly.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.WatchedRicManager;

public final class CompanySearchFragmentInjector implements dagger.MembersInjector<CompanySearchFragment> {
  private final Provider<WatchedRicManager> searchProvider;

  public CompanySearchFragmentInjector(Provider<WatchedRicManager> searchProvider) {
    this.searchProvider = searchProvider;
  }

  public static dagger.MembersInjector<CompanySearchFragment> create(Provider<WatchedRicManager> searchProvider) {
    return new CompanySearchFragmentInjector(searchProvider);
  }

  @Override
  public void injectMembers(CompanySearchFragment instance) {
    injectSearchProvider(instance, searchProvider.get());
  }

  public static void injectSearchProvider(CompanySearchFragment instance,
                                          WatchedRicManager watchListProvider) {
    instance.watchListProvider = watchListProvider;
  }
}
