/*
 * Supplies an AdViewPool by resolving a Context and passing it to AppModule.provideAppViewModel,
 * which constructs a fresh AdViewPool on every call. The module method carries @Singleton, yet
 * this class holds no cached value, so reuse across get() calls comes only from a caching wrapper.
 * proxyProvideAppViewModel makes the same call without the null check.
 */
package com.dortevan.reuters.api;

import android.content.Context;

import com.dortevan.reuters.viewmodel.AdViewPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleViewModelFactory implements Factory<AdViewPool> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModuleViewModelFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdViewPool get() {
    return Preconditions.checkNotNull(module.provideAppViewModel(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdViewPool> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModuleViewModelFactory(module, contextProvider);
  }

  public static AdViewPool proxyProvideAppViewModel(AppModule instance, Context context) {
    return instance.provideAppViewModel(context);
  }
}
