/*
 * Targets TopHeadlineViewHolder rather than an adapter. injectMembers resolves one
 * SavedStoriesProvider from the stored Provider and assigns it to the holder's readingListProvider
 * field.
 */
package com.dortevan.reuters.adapter;

import com.dortevan.reuters.providers.SavedStoriesProvider;

import javax.inject.Provider;

public final class WireItemAdapterInjector implements dagger.MembersInjector<TopHeadlineViewHolder> {
  private final Provider<SavedStoriesProvider> preferencesProvider;

  public WireItemAdapterInjector(Provider<SavedStoriesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static dagger.MembersInjector<TopHeadlineViewHolder> create(Provider<SavedStoriesProvider> preferencesProvider) {
    return new WireItemAdapterInjector(preferencesProvider);
  }

  public static void injectPreferences(TopHeadlineViewHolder instance, SavedStoriesProvider readingListProvider) {
    instance.readingListProvider = readingListProvider;
  }

  public void injectWireItemAdapter(TopHeadlineViewHolder instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  @Override
  public void injectMembers(TopHeadlineViewHolder instance) {
    injectWireItemAdapter(instance);
  }
}
