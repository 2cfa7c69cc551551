/*
 * Creates a MarketDataRepository by resolving the Context Provider and calling
 * AppModule.provideMarketRepository, which constructs a new repository each time it runs. The
 * module marks that method @Singleton, but this factory keeps no instance, so a single repository
 * holds only if the factory is wrapped in caching. Null results throw NullPointerException through
 * checkNotNull.
 */
package com.dortevan.reuters.api;

import android.content.Context;

import com.dortevan.reuters.framework.markets.MarketDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleMarketRepositoryFactory implements Factory<MarketDataRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModuleMarketRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MarketDataRepository get() {
    return Preconditions.checkNotNull(module.provideMarketRepository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarketDataRepository> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModuleMarketRepositoryFactory(module, contextProvider);
  }

  public static MarketDataRepository proxyProvideMarketRepository(AppModule instance, Context context) {
    return instance.provideMarketRepository(context);
  }
}
