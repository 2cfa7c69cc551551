/*
 * Injects a SavedStoriesProvider and AppPreferences into a TopHeadlinesModel. injectMembers
 * fetches the saved-stories value first and then the preferences, passing each to its static
 * inject method, which can also be called alone.
 */
package com.dortevan.reuters.viewmodel;

import com.dortevan.reuters.providers.SavedStoriesProvider;
import com.dortevan.reuters.util.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoViewModel_MembersInjector implements MembersInjector<TopHeadlinesModel> {
    /**
     * Supplies the value written to readingListProvider.
     */
    private final Provider<SavedStoriesProvider> newsProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    public VideoViewModel_MembersInjector(Provider<SavedStoriesProvider> newsProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.newsProvider = newsProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static MembersInjector<TopHeadlinesModel> create(Provider<SavedStoriesProvider> newsProvider, Provider<AppPreferences> appPreferencesProvider) {
        return new VideoViewModel_MembersInjector(newsProvider, appPreferencesProvider);
    }

    @Override
    public void injectMembers(TopHeadlinesModel instance) {
        // If the first provider's get throws, preferenceManager is not assigned either.
        injectReadingListProvider(instance, newsProvider.get());
        injectPreferenceManager(instance, appPreferencesProvider.get());
    }

    public static void injectPreferenceManager(TopHeadlinesModel instance, AppPreferences appPreferences) {
        // These are direct field writes, so both fields must be visible to this package.
        instance.preferenceManager = appPreferences;
    }

    public static void injectReadingListProvider(TopHeadlinesModel instance, SavedStoriesProvider readingListProvider) {
        instance.readingListProvider = readingListProvider;
    }
}
