/*
 * Fills four dependency fields of a CompanyTearSheetViewModel from providers. The constructor or
 * create keeps the providers; each injectMembers call takes one value from every provider in a
 * fixed order and hands it to a matching static inject method that assigns one field and can also
 * be called alone.
 */
package com.dortevan.reuters.viewmodel;

import com.dortevan.reuters.models.WireRepository;
import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.providers.ProviderRegistry;
import com.dortevan.reuters.util.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaViewModel_MembersInjector implements MembersInjector<CompanyTearSheetViewModel> {
    /**
     * Supplies the value written to coreModel.
     */
    private final Provider<WireRepository> mediaProvider;

    /**
     * Supplies the value written to configuration.
     */
    private final Provider<ConfigurationProvider> marketDataProvider;

    /**
     * Supplies the value written to feedManager.
     */
    private final Provider<ProviderRegistry> chartProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    public MediaViewModel_MembersInjector(Provider<WireRepository> mediaProvider, Provider<ConfigurationProvider> marketDataProvider, Provider<ProviderRegistry> chartProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.mediaProvider = mediaProvider;
        this.marketDataProvider = marketDataProvider;
        this.chartProvider = chartProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static MembersInjector<CompanyTearSheetViewModel> create(Provider<WireRepository> mediaProvider, Provider<ConfigurationProvider> marketDataProvider, Provider<ProviderRegistry> chartProvider, Provider<AppPreferences> appPreferencesProvider) {
        return new MediaViewModel_MembersInjector(mediaProvider, marketDataProvider, chartProvider, appPreferencesProvider);
    }

    @Override
    public void injectMembers(CompanyTearSheetViewModel instance) {
        // Values are fetched in the order coreModel, configuration, feedManager,
        // preferenceManager; if a provider throws, the later fields are left unassigned.
        injectCoreModel(instance, mediaProvider.get());
        injectConfiguration(instance, marketDataProvider.get());
        injectFeedManager(instance, chartProvider.get());
        injectPreferenceManager(instance, appPreferencesProvider.get());
    }

    public static void injectConfiguration(CompanyTearSheetViewModel instance,
        ConfigurationProvider configuration) {
        // Each static inject method writes a field directly, so the target fields must be visible
        // to this package.
        instance.configuration = configuration;
    }

    public static void injectCoreModel(CompanyTearSheetViewModel instance, WireRepository coreModel) {
        instance.coreModel = coreModel;
    }

    public static void injectFeedManager(CompanyTearSheetViewModel instance, ProviderRegistry feedManager) {
        instance.feedManager = feedManager;
    }

    public static void injectPreferenceManager(CompanyTearSheetViewModel instance, AppPreferences appPreferences) {
        instance.preferenceManager = appPreferences;
    }
}
