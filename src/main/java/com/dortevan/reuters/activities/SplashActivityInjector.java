/*
 * Equips a SplashActivity with an ObjectMapper, the ConfigurationProvider cache and an
 * AppPreferences helper. create() captures three Providers. On each injectMembers the activity
 * receives values resolved in mapper, cache, helper order, each written by one public static
 * setter that can also set that field alone.
 */
package com.dortevan.reuters.activities;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.util.AppPreferences;

import javax.inject.Provider;

public final class SplashActivityInjector implements dagger.MembersInjector<SplashActivity> {
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<ConfigurationProvider> cacheProvider;

  private final Provider<AppPreferences> resourceHelperProvider;

  public SplashActivityInjector(Provider<ObjectMapper> objectMapperProvider, Provider<ConfigurationProvider> cacheProvider, Provider<AppPreferences> resourceHelperProvider) {
    this.objectMapperProvider = objectMapperProvider;
    this.cacheProvider = cacheProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  public static dagger.MembersInjector<SplashActivity> create(Provider<ObjectMapper> objectMapperProvider, Provider<ConfigurationProvider> cacheProvider, Provider<AppPreferences> resourceHelperProvider) {
    return new SplashActivityInjector(objectMapperProvider, cacheProvider, resourceHelperProvider);
  }

  public static void injectCache(SplashActivity instance, ConfigurationProvider cache) {
    instance.cache = cache;
  }

  public static void injectMapper(SplashActivity instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectResourceHelper(SplashActivity instance, AppPreferences resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  public void injectSplashActivity(SplashActivity instance) {
    injectMapper(instance, objectMapperProvider.get());
    injectCache(instance, cacheProvider.get());
    injectResourceHelper(instance, resourceHelperProvider.get());
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectSplashActivity(instance);
  }
}
