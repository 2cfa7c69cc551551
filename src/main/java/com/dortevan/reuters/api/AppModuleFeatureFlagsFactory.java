/*
 * Produces the FeatureChecker by first resolving an AppPreferences from its Provider and then
 * passing it to AppModule.provideFeatureFlags, which wraps it in a RegionFeatureGate.
 * provideResourceHelper builds a new AppPreferences on every call, so each get() here can pair a
 * new gate with a new preferences object unless a caching wrapper sits around this factory.
 */
package com.dortevan.reuters.api;

import com.dortevan.reuters.feature.FeatureChecker;
import com.dortevan.reuters.util.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleFeatureFlagsFactory implements Factory<FeatureChecker> {
  private final AppModule module;

  private final Provider<AppPreferences> resourceHelperProvider;

  public AppModuleFeatureFlagsFactory(AppModule module, Provider<AppPreferences> resourceHelperProvider) {
    this.module = module;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public FeatureChecker get() {
    return Preconditions.checkNotNull(module.provideFeatureFlags(resourceHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeatureChecker> create(AppModule module, Provider<AppPreferences> resourceHelperProvider) {
    return new AppModuleFeatureFlagsFactory(module, resourceHelperProvider);
  }

  public static FeatureChecker proxyProvideFeatureFlags(AppModule instance, AppPreferences appPreferences) {
    return instance.provideFeatureFlags(appPreferences);
  }
}
