/*
 * Produces an AssetManager by resolving the Context Provider and passing the result to
 * AppModule.provideAssets on every get(). A null AssetManager fails checkNotNull with a
 * NullPointerException. proxyProvideAssets calls the module method with a caller-supplied Context,
 * skipping both the Provider and the null check.
 */
package com.dortevan.reuters.api;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleAssetsFactory implements Factory<AssetManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModuleAssetsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return Preconditions.checkNotNull(module.provideAssets(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetManager> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModuleAssetsFactory(module, contextProvider);
  }

  public static AssetManager proxyProvideAssets(AppModule instance, Context context) {
    return instance.provideAssets(context);
  }
}
