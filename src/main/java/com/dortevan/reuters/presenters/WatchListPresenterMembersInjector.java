/*
 * Fills the five dependencies of a WatchListPresenter: Context, ConfigurationProvider,
 * WireRepository, WatchedRicManager and AppPreferences. Construction or create only stores the
 * five javax.inject.Provider objects, and nothing is fetched until injectMembers runs.
 * injectMembers calls get() on each Provider and passes the result to a static setter that writes
 * the presenter's field. Because values are fetched at injection time, each presenter gets
 * whatever the Provider returns at that moment.
 */
package com.dortevan.reuters.presenters;

import android.content.Context;

import com.dortevan.reuters.models.WireRepository;
import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.providers.WatchedRicManager;
import com.dortevan.reuters.util.AppPreferences;

public final class WatchListPresenterMembersInjector implements dagger.MembersInjector<WatchListPresenter> {
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<ConfigurationProvider> configurationProvider;

  private final javax.inject.Provider<WireRepository> coreModel;

  private final javax.inject.Provider<WatchedRicManager> watchListProvider;

  private final javax.inject.Provider<AppPreferences> preferenceManager;

  public WatchListPresenterMembersInjector(
      javax.inject.Provider<Context> context,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<WireRepository> coreModel,
      javax.inject.Provider<WatchedRicManager> watchListProvider,
      javax.inject.Provider<AppPreferences> preferenceManager) {
    this.context = context;
    this.configurationProvider = configurationProvider;
    this.coreModel = coreModel;
    this.watchListProvider = watchListProvider;
    this.preferenceManager = preferenceManager;
  }

  public static dagger.MembersInjector<WatchListPresenter> create(
      javax.inject.Provider<Context> context,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<WireRepository> coreModel,
      javax.inject.Provider<WatchedRicManager> watchListProvider,
      javax.inject.Provider<AppPreferences> preferenceManager) {
    return new WatchListPresenterMembersInjector(
        context, configurationProvider, coreModel, watchListProvider, preferenceManager);
  }

  @Override
  public void injectMembers(WatchListPresenter instance) {
    // Order here is Context, configuration, repository, watch list, then preferences; if a get()
    // throws, the fields after it stay unset.
    injectContext(instance, context.get());
    injectProvider(instance, configurationProvider.get());
    injectCoreModel(instance, coreModel.get());
    injectWatchListProvider(instance, watchListProvider.get());
    injectPreferenceManager(instance, preferenceManager.get());
  }

  public static void injectContext(
      WatchListPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectProvider(
      WatchListPresenter instance, ConfigurationProvider provider) {
    // The ConfigurationProvider goes into the presenter's field named provider.
    instance.provider = provider;
  }

  public static void injectCoreModel(
      WatchListPresenter instance, WireRepository coreModel) {
    instance.coreModel = coreModel;
  }

  public static void injectWatchListProvider(
      WatchListPresenter instance, WatchedRicManager watchListProvider) {
    // The WatchedRicManager is stored under the field name watchListProvider.
    instance.watchListProvider = watchListProvider;
  }

  public static void injectPreferenceManager(
      WatchListPresenter instance, AppPreferences preferenceManager) {
    // No setter checks its argument, so a null passed in is stored as is.
    instance.preferenceManager = preferenceManager;
  }
}
