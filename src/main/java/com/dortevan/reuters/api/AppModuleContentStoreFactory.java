/*
 * Builds ConfigurationProvider instances through AppModule.provideContentStore, feeding it the
 * Context taken from the stored Provider on each get(). The factory keeps no instance, so the
 * module method's @Singleton only takes effect if something wraps this factory in a caching
 * provider. Called bare, every get() constructs a new ConfigurationProvider.
 * proxyProvideContentStore skips the null check.
 */
package com.dortevan.reuters.api;

import android.content.Context;

import com.dortevan.reuters.providers.ConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleContentStoreFactory implements Factory<ConfigurationProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModuleContentStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigurationProvider get() {
    return Preconditions.checkNotNull(module.provideContentStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigurationProvider> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModuleContentStoreFactory(module, contextProvider);
  }

  public static ConfigurationProvider proxyProvideContentStore(AppModule instance, Context context) {
    return instance.provideContentStore(context);
  }
}
