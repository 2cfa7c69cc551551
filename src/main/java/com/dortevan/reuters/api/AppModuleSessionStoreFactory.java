/*
 * Creates the ProviderRegistry through AppModule.provideSessionStore, which takes no arguments and
 * builds a new registry on every call, so this factory needs only the module. A null return throws
 * NullPointerException. Sharing one registry depends on caching applied outside this class.
 */
package com.dortevan.reuters.api;

import com.dortevan.reuters.providers.ProviderRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleSessionStoreFactory implements Factory<ProviderRegistry> {
  private final AppModule module;

  public AppModuleSessionStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProviderRegistry get() {
    return Preconditions.checkNotNull(module.provideSessionStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProviderRegistry> create(AppModule module) {
    return new AppModuleSessionStoreFactory(module);
  }

  public static ProviderRegistry proxyProvideSessionStore(AppModule instance) {
    return instance.provideSessionStore();
  }
}
