/*
 * Fills the SharedPreferences field of an existing ReutersMediaController. injectMembers asks the
 * provider for a value on every call and hands it to the static setter, which the factory also
 * calls directly after construction.
 */
package com.dortevan.reutersplayer.player;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReutersMediaController_MembersInjector implements MembersInjector<ReutersMediaController> {
  private final Provider<SharedPreferences> mPreferenceProvider;

  public ReutersMediaController_MembersInjector(Provider<SharedPreferences> mPreferenceProvider) {
    this.mPreferenceProvider = mPreferenceProvider;
  }

  public static MembersInjector<ReutersMediaController> create(Provider<SharedPreferences> mPreferenceProvider) {
    return new ReutersMediaController_MembersInjector(mPreferenceProvider);
  }

  @Override
  public void injectMembers(ReutersMediaController instance) {
    injectMPreference(instance, mPreferenceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible within the package; nothing checks
   * for null.
   */
  public static void injectMPreference(ReutersMediaController instance, SharedPreferences mPreference) {
    instance.mPreference = mPreference;
  }
}
