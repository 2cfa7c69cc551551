/*
 * Provides ProgramDurationPrefs: each get() resolves the Context, calls
 * AppModule.provideOfflineStore with it, and throws NullPointerException with the fixed message if
 * the result is null. create wraps a module and a Provider in a new factory.
 * proxyProvideOfflineStore runs the module method directly with a given Context and returns its
 * result unchecked.
 */
package com.dortevan.reuters.api;

import android.content.Context;

import com.dortevan.reuters.providers.ProgramDurationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleOfflineStoreFactory implements Factory<ProgramDurationPrefs> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModuleOfflineStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgramDurationPrefs get() {
    return Preconditions.checkNotNull(module.provideOfflineStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgramDurationPrefs> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModuleOfflineStoreFactory(module, contextProvider);
  }

  public static ProgramDurationPrefs proxyProvideOfflineStore(AppModule instance, Context context) {
    return instance.provideOfflineStore(context);
  }
}
