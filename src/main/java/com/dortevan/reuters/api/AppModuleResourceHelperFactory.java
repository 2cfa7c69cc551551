/*
 * Returns an AppPreferences built by AppModule.provideResourceHelper from the Context the stored
 * Provider yields. That module method is not marked @Singleton and constructs a new object per
 * call, so each get() here gives a separate AppPreferences. Injectors and the feature-flag factory
 * that depend on it may therefore hold distinct instances.
 */
package com.dortevan.reuters.api;

import android.content.Context;

import com.dortevan.reuters.util.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleResourceHelperFactory implements Factory<AppPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModuleResourceHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return Preconditions.checkNotNull(module.provideResourceHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPreferences> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModuleResourceHelperFactory(module, contextProvider);
  }

  public static AppPreferences proxyProvideResourceHelper(AppModule instance, Context context) {
    return instance.provideResourceHelper(context);
  }
}
