/*
 * Injects AppPreferences into an AdViewPool's preferenceManager field; each injectMembers call
 * fetches one value and delegates to the static injectPreferenceManager.
 */
package com.dortevan.reuters.viewmodel;

import com.dortevan.reuters.util.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteViewModel_MembersInjector implements MembersInjector<AdViewPool> {
    private final Provider<AppPreferences> appPreferencesProvider;

    public QuoteViewModel_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static MembersInjector<AdViewPool> create(Provider<AppPreferences> appPreferencesProvider) {
        return new QuoteViewModel_MembersInjector(appPreferencesProvider);
    }

    @Override
    public void injectMembers(AdViewPool instance) {
        injectPreferenceManager(instance, appPreferencesProvider.get());
    }

    public static void injectPreferenceManager(AdViewPool instance, AppPreferences appPreferences) {
        // This is a direct field write, so preferenceManager must be accessible from this package;
        // the static form lets callers inject without a provider.
        instance.preferenceManager = appPreferences;
    }
}
