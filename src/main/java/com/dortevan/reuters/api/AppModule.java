/*
 * Builds the app-wide objects that the factories and injectors hand out: stores, the Room database
 * and its DAOs, preferences, a typeface and the Context. Many methods take a Context parameter,
 * which AppModuleContextFactory supplies from provideContext, so the Context passed to the
 * constructor is the root of the graph. Methods marked @Singleton are meant to be created once;
 * the others, such as provideResourceHelper and provideAppRouter, build a new object on every
 * call. Both DAO methods draw from the AppDatabase returned by provideDatabase.
 */
package com.dortevan.reuters.api;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.room.Room;

import com.dortevan.reuters.feature.FeatureChecker;
import com.dortevan.reuters.feature.RegionFeatureGate;
import com.dortevan.reuters.framework.ConsentProvider;
import com.dortevan.reuters.framework.markets.MarketDataRepository;
import com.dortevan.reuters.providers.AppDatabase;
import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.providers.ProgramDurationPrefs;
import com.dortevan.reuters.providers.ProviderRegistry;
import com.dortevan.reuters.providers.SavedStoriesProvider;
import com.dortevan.reuters.providers.SavedStoryDao;
import com.dortevan.reuters.providers.WatchedRicDao;
import com.dortevan.reuters.providers.WatchedRicManager;
import com.dortevan.reuters.util.AppPreferences;
import com.dortevan.reuters.viewmodel.AdViewPool;

import javax.inject.Named;
import javax.inject.Singleton;

public class AppModule {
  /**
   * Returned by provideContext and read directly by provideLocalStore.
   */
  private final Context appContext;

  public AppModule(Context context) {
    this.appContext = context;
  }

  @Singleton
  ConfigurationProvider provideContentStore(Context context) {
    return new ConfigurationProvider(context);
  }

  ConsentProvider provideAppRouter() {
    return new ConsentProvider();
  }

  @Singleton
  MarketDataRepository provideMarketRepository(Context context) {
    return new MarketDataRepository(context);
  }

  @Singleton
  AdViewPool provideAppViewModel(Context context) {
    return new AdViewPool(context);
  }

  /**
   * Casts the result of getApplicationContext; a value that is not an Application would throw
   * ClassCastException.
   */
  Application provideApplication(Context context) {
    return (Application) context.getApplicationContext();
  }

  @Singleton
  Context provideContext() {
    return appContext;
  }

  AssetManager provideAssets(Context context) {
    return context.getAssets();
  }

  @Singleton
  ProgramDurationPrefs provideOfflineStore(Context context) {
    return new ProgramDurationPrefs(context);
  }

  @Named("Knowledge-Regular")
  @Singleton
  Typeface provideKnowledgeTypeface(AssetManager assets) {
    // Load font from assets
    return Typeface.createFromAsset(assets, "fonts/Knowledge-Regular.ttf");
  }

  @Singleton
  ProviderRegistry provideSessionStore() {
    return new ProviderRegistry();
  }

  /**
   * allowMainThreadQueries stops Room's check from throwing when DAO calls run on the UI thread.
   * Each migration covers one version step, so for example a file at version 3 is brought forward
   * through 3→4 and each later step up to 10 in sequence. A file at a version with no chain of
   * steps makes Room throw when it opens the database.
   */
  @Singleton
  AppDatabase provideDatabase(Context context) {
    return Room.databaseBuilder(context, AppDatabase.class, "app_db.db")
      .allowMainThreadQueries()
      .addMigrations(AppDatabase.getMigration1To2())
      .addMigrations(AppDatabase.getMigration2To3())
      .addMigrations(AppDatabase.getMigration3To4())
      .addMigrations(AppDatabase.getMigration4To5())
      .addMigrations(AppDatabase.getMigration5To6())
      .addMigrations(AppDatabase.getMigration6To7())
      .addMigrations(AppDatabase.getMigration7To8())
      .addMigrations(AppDatabase.getMigration8To9())
      .addMigrations(AppDatabase.getMigration9To10())
      .build();
  }

  /**
   * FeatureChecker is bound to the RegionFeatureGate implementation, built around the
   * AppPreferences passed in.
   */
  @Singleton
  FeatureChecker provideFeatureFlags(AppPreferences appPreferences) {
    return new RegionFeatureGate(appPreferences);
  }

  AppPreferences provideResourceHelper(Context context) {
    return new AppPreferences(context);
  }

  @Singleton
  SavedStoryDao provideItemDao(AppDatabase appDatabase) {
    return appDatabase.getSavedStoryDao();
  }

  @Singleton
  WatchedRicDao provideMarketDao(AppDatabase appDatabase) {
    return appDatabase.getWatchListDao();
  }

  @Singleton
  SavedStoriesProvider providePreferenceStore(Context context) {
    return new SavedStoriesProvider(context);
  }

  /**
   * Unlike the Context-taking methods, this one uses the constructor's appContext field instead of
   * a parameter.
   */
  @Singleton
  WatchedRicManager provideLocalStore() {
    return new WatchedRicManager(appContext);
  }

}
