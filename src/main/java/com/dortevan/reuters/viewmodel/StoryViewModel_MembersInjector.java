/*
 * Fills four dependency fields of a StoryViewModel from providers held since construction. Each
 * injectMembers call takes one value from each provider in a fixed order and passes it to a static
 * inject method that writes one field; those methods can also be called alone. One of the
 * dependencies is an AdViewPool, which has its own injector in this package.
 */
package com.dortevan.reuters.viewmodel;

import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.framework.ConsentProvider;
import com.dortevan.reuters.util.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryViewModel_MembersInjector implements MembersInjector<StoryViewModel> {
    private final Provider<ConfigurationProvider> marketDataProvider;

    /**
     * Supplies the AdViewPool written to adViewPool.
     */
    private final Provider<AdViewPool> quoteViewModelProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    /**
     * Supplies the ConsentProvider written to consentProvider.
     */
    private final Provider<ConsentProvider> busProvider;

    public StoryViewModel_MembersInjector(Provider<ConfigurationProvider> marketDataProvider, Provider<AdViewPool> quoteViewModelProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ConsentProvider> busProvider) {
        this.marketDataProvider = marketDataProvider;
        this.quoteViewModelProvider = quoteViewModelProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.busProvider = busProvider;
    }

    public static MembersInjector<StoryViewModel> create(Provider<ConfigurationProvider> marketDataProvider, Provider<AdViewPool> quoteViewModelProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ConsentProvider> busProvider) {
        return new StoryViewModel_MembersInjector(marketDataProvider, quoteViewModelProvider, appPreferencesProvider, busProvider);
    }

    @Override
    public void injectMembers(StoryViewModel instance) {
        // Values are fetched in the order configuration, ad pool, preferences, consent; if a get
        // throws, the fields after it keep their old values.
        injectConfigurationProvider(instance, marketDataProvider.get());
        injectAdViewPool(instance, quoteViewModelProvider.get());
        injectAppPreferences(instance, appPreferencesProvider.get());
        injectConsentProvider(instance, busProvider.get());
    }

    public static void injectConsentProvider(StoryViewModel instance, ConsentProvider consentProvider) {
        // These are direct field writes, so every target field must be visible to this package.
        instance.consentProvider = consentProvider;
    }

    public static void injectConfigurationProvider(StoryViewModel instance, ConfigurationProvider configurationProvider) {
        instance.configurationProvider = configurationProvider;
    }

    public static void injectAdViewPool(StoryViewModel instance, AdViewPool adViewPool) {
        instance.adViewPool = adViewPool;
    }

    public static void injectAppPreferences(StoryViewModel instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
}
