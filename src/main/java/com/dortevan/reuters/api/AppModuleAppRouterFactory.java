/*
 * Dagger Factory that produces a ConsentProvider by calling AppModule.provideAppRouter on every
 * get(). Preconditions.checkNotNull turns a null return into a NullPointerException carrying the
 * given message, and proxyProvideAppRouter makes the same call without that check.
 */
package com.dortevan.reuters.api;

import com.dortevan.reuters.framework.ConsentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleAppRouterFactory implements Factory<ConsentProvider> {
  private final AppModule module;

  public AppModuleAppRouterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConsentProvider get() {
    return Preconditions.checkNotNull(module.provideAppRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConsentProvider> create(AppModule module) {
    return new AppModuleAppRouterFactory(module);
  }

  public static ConsentProvider proxyProvideAppRouter(AppModule instance) {
    return instance.provideAppRouter();
  }
}
