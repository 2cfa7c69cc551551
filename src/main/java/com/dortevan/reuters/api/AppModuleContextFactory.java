/*
 * Returns the Context stored in AppModule at construction, via provideContext, on every get(). If
 * that Context was null, checkNotNull throws at the first request rather than later at a point of
 * use.
 */
package com.dortevan.reuters.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModuleContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModuleContextFactory(module);
  }

  public static Context proxyProvideContext(AppModule instance) {
    return instance.provideContext();
  }
}
