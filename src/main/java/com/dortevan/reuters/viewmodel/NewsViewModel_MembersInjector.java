/*
 * Injects AppPreferences into a RelatedWireListModel: each injectMembers call takes one value from
 * the provider and passes it to the static injectPreferenceManager.
 */
package com.dortevan.reuters.viewmodel;

import com.dortevan.reuters.util.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsViewModel_MembersInjector implements MembersInjector<RelatedWireListModel> {
    private final Provider<AppPreferences> appPreferencesProvider;

    public NewsViewModel_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static MembersInjector<RelatedWireListModel> create(Provider<AppPreferences> appPreferencesProvider) {
        return new NewsViewModel_MembersInjector(appPreferencesProvider);
    }

    @Override
    public void injectMembers(RelatedWireListModel instance) {
        injectPreferenceManager(instance, appPreferencesProvider.get());
    }

    public static void injectPreferenceManager(RelatedWireListModel instance, AppPreferences appPreferences) {
        // Assigns preferenceManager directly, so the field must be visible within this package; a
        // later call overwrites it.
        instance.preferenceManager = appPreferences;
    }
}
