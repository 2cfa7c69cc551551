/*
 * Dagger members injector for MarketsFragment that sets marketDataManager from a
 * MarketDataRepository provider and coreModel from a WireRepository provider. Each injectMembers
 * call requests values from both providers, markets first. It routes them through the static
 * injectMarkets and injectModel setters, which can also be called directly.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.framework.markets.MarketDataRepository;
import com.dortevan.reuters.models.WireRepository;

public final class MarketsModelsFieldInjector implements dagger.MembersInjector<MarketsFragment> {
  private final Provider<MarketDataRepository> marketsProvider;

  private final Provider<WireRepository> modelsProvider;

  public MarketsModelsFieldInjector(Provider<MarketDataRepository> marketsProvider,
                                    Provider<WireRepository> modelsProvider) {
    this.marketsProvider = marketsProvider;
    this.modelsProvider = modelsProvider;
  }

  public static dagger.MembersInjector<MarketsFragment> create(Provider<MarketDataRepository> marketsProvider,
                                                               Provider<WireRepository> modelsProvider) {
    return new MarketsModelsFieldInjector(marketsProvider, modelsProvider);
  }

  @Override
  public void injectMembers(MarketsFragment instance) {
    injectMarkets(instance, marketsProvider.get());
    // Runs only after marketsProvider.get() has succeeded; an exception from either provider
    // aborts the call and leaves coreModel unset.
    injectModel(instance, modelsProvider.get());
  }

  public static void injectMarkets(MarketsFragment instance, MarketDataRepository marketDataManager) {
    instance.marketDataManager = marketDataManager;
  }

  public static void injectModel(MarketsFragment instance, WireRepository coreModel) {
    instance.coreModel = coreModel;
  }
}
