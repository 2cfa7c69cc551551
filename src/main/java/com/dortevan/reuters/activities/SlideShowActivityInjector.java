/*
 * Fills a SlideShowActivity with a Jackson ObjectMapper, a SavedStoriesProvider and a
 * ProviderRegistry. injectMembers delegates to injectSlideShowActivity, which fetches one value
 * from each stored Provider and passes it to the matching static setter. The setters write fields
 * in SlideShowActivity directly, so renaming one of those fields means changing the setter here
 * too.
 */
package com.dortevan.reuters.activities;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reuters.providers.ProviderRegistry;
import com.dortevan.reuters.providers.SavedStoriesProvider;

import javax.inject.Provider;

public final class SlideShowActivityInjector implements dagger.MembersInjector<SlideShowActivity> {
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<SavedStoriesProvider> preferencesProvider;

  private final Provider<ProviderRegistry> sessionProvider;

  public SlideShowActivityInjector(Provider<ObjectMapper> objectMapperProvider, Provider<SavedStoriesProvider> preferencesProvider, Provider<ProviderRegistry> sessionProvider) {
    this.objectMapperProvider = objectMapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionProvider = sessionProvider;
  }

  public static dagger.MembersInjector<SlideShowActivity> create(Provider<ObjectMapper> objectMapperProvider, Provider<SavedStoriesProvider> preferencesProvider, Provider<ProviderRegistry> sessionProvider) {
    return new SlideShowActivityInjector(objectMapperProvider, preferencesProvider, sessionProvider);
  }

  /**
   * The registry ends up in the field feedManager.
   */
  public static void injectSession(SlideShowActivity instance, ProviderRegistry feedManager) {
    instance.feedManager = feedManager;
  }

  public static void injectMapper(SlideShowActivity instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  /**
   * The saved-stories provider is stored in the field named provider.
   */
  public static void injectPreferences(SlideShowActivity instance, SavedStoriesProvider provider) {
    instance.provider = provider;
  }

  /**
   * Mapper is assigned first and registry last; an exception from a later get() leaves the earlier
   * fields set.
   */
  public void injectSlideShowActivity(SlideShowActivity instance) {
    injectMapper(instance, objectMapperProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  @Override
  public void injectMembers(SlideShowActivity instance) {
    injectSlideShowActivity(instance);
  }
}
