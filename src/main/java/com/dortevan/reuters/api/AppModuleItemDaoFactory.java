/*
 * Yields the SavedStoryDao by asking the database Provider for an AppDatabase and calling
 * AppModule.provideItemDao, which returns that database's getSavedStoryDao(). The DAO belongs to
 * whichever database the Provider returns. If that Provider builds a new AppDatabase per call,
 * each DAO is tied to a different instance. A null DAO throws NullPointerException.
 */
package com.dortevan.reuters.api;

import com.dortevan.reuters.providers.AppDatabase;
import com.dortevan.reuters.providers.SavedStoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleItemDaoFactory implements Factory<SavedStoryDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModuleItemDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SavedStoryDao get() {
    return Preconditions.checkNotNull(module.provideItemDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SavedStoryDao> create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new AppModuleItemDaoFactory(module, databaseProvider);
  }

  public static SavedStoryDao proxyProvideItemDao(AppModule instance, AppDatabase appDatabase) {
    return instance.provideItemDao(appDatabase);
  }
}
