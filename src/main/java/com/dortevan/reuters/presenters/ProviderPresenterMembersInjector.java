/*
 * Fills the five dependencies of a FeedPresenter: a SavedStoriesProvider, ObjectMapper, Context,
 * WireRepository and ProviderRegistry. The injector holds one javax.inject.Provider per
 * dependency. injectMembers pulls a value from each with get() and hands it to a static setter
 * that assigns the presenter's field directly. The static setters also work alone when only one
 * field needs setting.
 */
package com.dortevan.reuters.presenters;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reuters.models.WireRepository;
import com.dortevan.reuters.providers.ProviderRegistry;
import com.dortevan.reuters.providers.SavedStoriesProvider;

public final class ProviderPresenterMembersInjector implements dagger.MembersInjector<FeedPresenter> {
  /**
   * Each Provider is asked for a value on every injectMembers call, so whether presenters share an
   * object depends on how each Provider is bound.
   */
  private final javax.inject.Provider<SavedStoriesProvider> readingListProvider;

  private final javax.inject.Provider<ObjectMapper> objectMapper;

  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<WireRepository> coreModel;

  private final javax.inject.Provider<ProviderRegistry> feedManager;

  public ProviderPresenterMembersInjector(
      javax.inject.Provider<SavedStoriesProvider> readingListProvider,
      javax.inject.Provider<ObjectMapper> objectMapper,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<WireRepository> coreModel,
      javax.inject.Provider<ProviderRegistry> feedManager) {
    this.readingListProvider = readingListProvider;
    this.objectMapper = objectMapper;
    this.context = context;
    this.coreModel = coreModel;
    this.feedManager = feedManager;
  }

  public static dagger.MembersInjector<FeedPresenter> create(
      javax.inject.Provider<SavedStoriesProvider> readingListProvider,
      javax.inject.Provider<ObjectMapper> objectMapper,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<WireRepository> coreModel,
      javax.inject.Provider<ProviderRegistry> feedManager) {
    return new ProviderPresenterMembersInjector(
        readingListProvider, objectMapper, context, coreModel, feedManager);
  }

  @Override
  public void injectMembers(FeedPresenter instance) {
    // Values are fetched and assigned one after another in this order; an exception from any get()
    // leaves the remaining fields unset.
    injectReadingListProvider(instance, readingListProvider.get());
    injectObjectMapper(instance, objectMapper.get());
    injectContext(instance, context.get());
    injectCoreModel(instance, coreModel.get());
    injectFeedManager(instance, feedManager.get());
  }

  public static void injectReadingListProvider(
      FeedPresenter instance,
          SavedStoriesProvider readingListProvider) {
    // The setters assign whatever they are given, null included, with no checks.
    instance.readingListProvider = readingListProvider;
  }

  public static void injectObjectMapper(
      FeedPresenter instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectContext(
      FeedPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectCoreModel(
      FeedPresenter instance, WireRepository coreModel) {
    instance.coreModel = coreModel;
  }

  public static void injectFeedManager(
      FeedPresenter instance, ProviderRegistry feedManager) {
    // The ProviderRegistry is stored in the presenter field named feedManager.
    instance.feedManager = feedManager;
  }
}
