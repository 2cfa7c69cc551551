/*
 * Resolves an AppDatabase on each get() and passes it to AppModule.provideMarketDao, which returns
 * getWatchListDao() from that database. A null result fails checkNotNull with a
 * NullPointerException. The static proxy makes the module call with a supplied database and no
 * null check.
 */
package com.dortevan.reuters.api;

import com.dortevan.reuters.providers.AppDatabase;
import com.dortevan.reuters.providers.WatchedRicDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleMarketDaoFactory implements Factory<WatchedRicDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModuleMarketDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WatchedRicDao get() {
    return Preconditions.checkNotNull(module.provideMarketDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WatchedRicDao> create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new AppModuleMarketDaoFactory(module, databaseProvider);
  }

  public static WatchedRicDao proxyProvideMarketDao(AppModule instance, AppDatabase appDatabase) {
    return instance.provideMarketDao(appDatabase);
  }
}
