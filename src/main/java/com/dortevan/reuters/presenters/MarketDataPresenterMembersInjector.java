/*
 * Fills the four dependencies of a MarketDataPresenter: ObjectMapper, Context,
 * ConfigurationProvider and WireRepository. Each arrives through its own javax.inject.Provider,
 * held from construction. injectMembers calls get() on each in turn and passes the result to a
 * matching static setter that writes the presenter's field. The static create method and the
 * constructor build the same injector.
 */
package com.dortevan.reuters.presenters;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reuters.models.WireRepository;
import com.dortevan.reuters.providers.ConfigurationProvider;

public final class MarketDataPresenterMembersInjector implements dagger.MembersInjector<MarketDataPresenter> {
  private final javax.inject.Provider<ObjectMapper> objectMapper;

  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<ConfigurationProvider> configurationProvider;

  private final javax.inject.Provider<WireRepository> coreModel;

  public MarketDataPresenterMembersInjector(
      javax.inject.Provider<ObjectMapper> objectMapper,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<WireRepository> coreModel) {
    this.objectMapper = objectMapper;
    this.context = context;
    this.configurationProvider = configurationProvider;
    this.coreModel = coreModel;
  }

  public static dagger.MembersInjector<MarketDataPresenter> create(
      javax.inject.Provider<ObjectMapper> objectMapper,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<WireRepository> coreModel) {
    return new MarketDataPresenterMembersInjector(
        objectMapper, context, configurationProvider, coreModel);
  }

  @Override
  public void injectMembers(MarketDataPresenter instance) {
    // Fields are set in this fixed order, and an exception from any get() stops the rest, leaving
    // later fields unset.
    injectObjectMapper(instance, objectMapper.get());
    injectContext(instance, context.get());
    injectProvider(instance, configurationProvider.get());
    injectCoreModel(instance, coreModel.get());
  }

  public static void injectObjectMapper(
      MarketDataPresenter instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectContext(
      MarketDataPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectProvider(
      MarketDataPresenter instance, ConfigurationProvider provider) {
    // The ConfigurationProvider lands in the presenter's field named provider, not
    // configurationProvider.
    instance.provider = provider;
  }

  public static void injectCoreModel(
      MarketDataPresenter instance, WireRepository coreModel) {
    instance.coreModel = coreModel;
  }
}
