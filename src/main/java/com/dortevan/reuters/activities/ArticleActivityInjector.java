/*
 * Fills three fields of an ArticleActivity from Dagger providers. injectMembers delegates to
 * injectArticleActivity, which pulls one value from each stored Provider and hands it to a static
 * setter that writes exactly one field. Each get() happens at injection time, so whether the
 * activity shares an instance with other objects depends on how each Provider was built, not on
 * this class.
 */
package com.dortevan.reuters.activities;

import com.dortevan.reuters.models.WireRepository;
import com.dortevan.reuters.providers.ProviderRegistry;
import com.dortevan.reuters.providers.SavedStoriesProvider;

import javax.inject.Provider;

public final class ArticleActivityInjector implements dagger.MembersInjector<ArticleActivity> {
  private final Provider<WireRepository> wireRepositoryProvider;

  private final Provider<SavedStoriesProvider> preferencesProvider;

  private final Provider<ProviderRegistry> sessionProvider;

  public ArticleActivityInjector(Provider<WireRepository> wireRepositoryProvider, Provider<SavedStoriesProvider> preferencesProvider, Provider<ProviderRegistry> sessionProvider) {
    this.wireRepositoryProvider = wireRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionProvider = sessionProvider;
  }

  public static dagger.MembersInjector<ArticleActivity> create(Provider<WireRepository> wireRepositoryProvider, Provider<SavedStoriesProvider> preferencesProvider, Provider<ProviderRegistry> sessionProvider) {
    return new ArticleActivityInjector(wireRepositoryProvider, preferencesProvider, sessionProvider);
  }

  /**
   * Writes straight into the activity's coreModel field, so that field must not be private to
   * ArticleActivity.
   */
  public static void injectModel(ArticleActivity instance, WireRepository coreModel) {
    instance.coreModel = coreModel;
  }

  /**
   * The ProviderRegistry lands in the field named feedManager.
   */
  public static void injectSession(ArticleActivity instance, ProviderRegistry feedManager) {
    instance.feedManager = feedManager;
  }

  public static void injectPreferences(ArticleActivity instance, SavedStoriesProvider readinglistProvider) {
    instance.readinglistProvider = readinglistProvider;
  }

  /**
   * Order is repository, saved-stories provider, then registry. If a later get() throws, the
   * fields assigned before it stay set.
   */
  public void injectArticleActivity(ArticleActivity instance) {
    injectModel(instance, wireRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  @Override
  public void injectMembers(ArticleActivity instance) {
    injectArticleActivity(instance);
  }
}
