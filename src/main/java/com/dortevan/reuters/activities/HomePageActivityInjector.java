/*
 * Supplies a HomePageActivity with its ConfigurationProvider cache and AppPreferences resource
 * helper. create() stores the two Providers, and each injectMembers call resolves both anew and
 * writes them into the activity's fields through the static setters.
 */
package com.dortevan.reuters.activities;

import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.util.AppPreferences;

import javax.inject.Provider;

public final class HomePageActivityInjector implements dagger.MembersInjector<HomePageActivity> {
  private final Provider<ConfigurationProvider> cacheProvider;

  private final Provider<AppPreferences> resourceHelperProvider;

  public HomePageActivityInjector(Provider<ConfigurationProvider> cacheProvider, Provider<AppPreferences> resourceHelperProvider) {
    this.cacheProvider = cacheProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  public static dagger.MembersInjector<HomePageActivity> create(Provider<ConfigurationProvider> cacheProvider, Provider<AppPreferences> resourceHelperProvider) {
    return new HomePageActivityInjector(cacheProvider, resourceHelperProvider);
  }

  public static void injectCache(HomePageActivity instance, ConfigurationProvider cache) {
    instance.cache = cache;
  }

  public static void injectResourceHelper(HomePageActivity instance, AppPreferences resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  public void injectHomePageActivity(HomePageActivity instance) {
    // Cache first, helper second; a failure in the second get() leaves cache set and
    // resourceHelper untouched.
    injectCache(instance, cacheProvider.get());
    injectResourceHelper(instance, resourceHelperProvider.get());
  }

  @Override
  public void injectMembers(HomePageActivity instance) {
    injectHomePageActivity(instance);
  }
}
