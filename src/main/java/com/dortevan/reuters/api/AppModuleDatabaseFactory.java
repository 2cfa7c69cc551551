/*
 * Supplies an AppDatabase by resolving the Context and calling AppModule.provideDatabase, which
 * runs the whole Room builder with its migrations on each call. Nothing here keeps the result, so
 * two get() calls on this factory alone build two database objects.
 */
package com.dortevan.reuters.api;

import android.content.Context;

import com.dortevan.reuters.providers.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModuleDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return Preconditions.checkNotNull(module.provideDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabase> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModuleDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyProvideDatabase(AppModule instance, Context context) {
    return instance.provideDatabase(context);
  }
}
