/*
 * Injects a ConfigurationProvider and an ObjectMapper into a MoreFeedsViewModel's fields. Each
 * injectMembers call takes one value from each provider, the config first and then the mapper, and
 * passes each value to a static setter that can also be called on its own.
 */
package com.dortevan.reuters.viewmodel;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.dortevan.reuters.providers.ConfigurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JsonViewModel_MembersInjector implements MembersInjector<MoreFeedsViewModel> {
    private final Provider<ConfigurationProvider> marketDataProvider;

    private final Provider<ObjectMapper> mapperProvider;

    public JsonViewModel_MembersInjector(Provider<ConfigurationProvider> marketDataProvider, Provider<ObjectMapper> mapperProvider) {
        this.marketDataProvider = marketDataProvider;
        this.mapperProvider = mapperProvider;
    }

    public static MembersInjector<MoreFeedsViewModel> create(Provider<ConfigurationProvider> marketDataProvider, Provider<ObjectMapper> mapperProvider) {
        return new JsonViewModel_MembersInjector(marketDataProvider, mapperProvider);
    }

    @Override
    public void injectMembers(MoreFeedsViewModel instance) {
        // If the first provider's get throws, configProvider is left unchanged and the mapper is
        // never fetched.
        injectConfigProvider(instance, marketDataProvider.get());
        injectObjectMapper(instance, mapperProvider.get());
    }

    public static void injectConfigProvider(MoreFeedsViewModel instance, ConfigurationProvider configProvider) {
        // These are direct field writes, so both fields must be reachable from this package.
        instance.configProvider = configProvider;
    }

    public static void injectObjectMapper(MoreFeedsViewModel instance, ObjectMapper objectMapper) {
        instance.objectMapper = objectMapper;
    }
}
