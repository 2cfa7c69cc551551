/*
 * Supplies ReutersMediaController instances for Dagger. get creates one with the no-argument
 * constructor and then sets its preference field through the members injector, so each call takes
 * a fresh value from the SharedPreferences provider.
 */
package com.dortevan.reutersplayer.player;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReutersMediaController_Factory implements Factory<ReutersMediaController> {
  private final Provider<SharedPreferences> mPreferenceProvider;

  public ReutersMediaController_Factory(Provider<SharedPreferences> mPreferenceProvider) {
    this.mPreferenceProvider = mPreferenceProvider;
  }

  @Override
  public ReutersMediaController get() {
    ReutersMediaController instance = new ReutersMediaController();
    ReutersMediaController_MembersInjector.injectMPreference(instance, mPreferenceProvider.get());
    return instance;
  }

  public static Factory<ReutersMediaController> create(Provider<SharedPreferences> mPreferenceProvider) {
    return new ReutersMediaController_Factory(mPreferenceProvider);
  }

  /**
   * Returns a controller whose preference field is left unset; only get fills it.
   */
  public static ReutersMediaController newReutersMediaController() {
    return new ReutersMediaController();
  }
}
