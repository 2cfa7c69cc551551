/*
 * Injects a WatchedRicManager into a CompanyViewModel's watchListProvider field, taking one value
 * from the provider on each injectMembers call.
 */
package com.dortevan.reuters.viewmodel;

import com.dortevan.reuters.providers.WatchedRicManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceChartViewModel_MembersInjector implements MembersInjector<CompanyViewModel> {
    /**
     * Its get is called once per injectMembers call; whether that yields a shared manager or a new
     * one depends on its binding.
     */
    private final Provider<WatchedRicManager> repositoryProvider;

    public PriceChartViewModel_MembersInjector(Provider<WatchedRicManager> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<CompanyViewModel> create(Provider<WatchedRicManager> repositoryProvider) {
        return new PriceChartViewModel_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(CompanyViewModel instance) {
        injectWatchListProvider(instance, repositoryProvider.get());
    }

    public static void injectWatchListProvider(CompanyViewModel instance, WatchedRicManager watchListProvider) {
        instance.watchListProvider = watchListProvider;
    }
}
