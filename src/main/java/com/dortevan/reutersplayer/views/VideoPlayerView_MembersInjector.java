/*
 * Sets the three injected fields of a VideoPlayerView: the media controller, the typeface provider
 * and the shared preferences. injectMembers asks each provider for a value on every call and
 * writes the values in that order through the static setters, which can also be called one at a
 * time. The view is passed in already constructed, so these fields stay unset until injectMembers
 * or the setters run.
 */
package com.dortevan.reutersplayer.views;

import android.content.SharedPreferences;

import com.dortevan.reutersplayer.databindingUtil.TypefaceProvider;
import com.dortevan.reutersplayer.player.ReutersMediaController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerView_MembersInjector implements MembersInjector<VideoPlayerView> {
  private final Provider<ReutersMediaController> mReutersMediaControllerProvider;

  private final Provider<TypefaceProvider> typefacesProvider;

  private final Provider<SharedPreferences> mSharePreferencesProvider;

  public VideoPlayerView_MembersInjector(
      Provider<ReutersMediaController> mReutersMediaControllerProvider,
      Provider<TypefaceProvider> typefacesProvider,
      Provider<SharedPreferences> mSharePreferencesProvider) {
    this.mReutersMediaControllerProvider = mReutersMediaControllerProvider;
    this.typefacesProvider = typefacesProvider;
    this.mSharePreferencesProvider = mSharePreferencesProvider;
  }

  public static MembersInjector<VideoPlayerView> create(
      Provider<ReutersMediaController> mReutersMediaControllerProvider,
      Provider<TypefaceProvider> typefacesProvider,
      Provider<SharedPreferences> mSharePreferencesProvider) {
    return new VideoPlayerView_MembersInjector(
        mReutersMediaControllerProvider, typefacesProvider, mSharePreferencesProvider);
  }

  @Override
  public void injectMembers(VideoPlayerView instance) {
    // Each get happens here, so a provider that makes new objects gives this view its own
    // controller, while a scoped provider may hand back a shared one.
    injectMReutersMediaController(instance, mReutersMediaControllerProvider.get());
    injectTypefaces(instance, typefacesProvider.get());
    injectMSharePreferences(instance, mSharePreferencesProvider.get());
  }

  public static void injectMReutersMediaController(VideoPlayerView instance,
      ReutersMediaController mReutersMediaController) {
    // Direct field writes, so these fields must not be private.
    instance.mReutersMediaController = mReutersMediaController;
  }

  public static void injectTypefaces(VideoPlayerView instance, TypefaceProvider typefaces) {
    instance.typefaces = typefaces;
  }

  public static void injectMSharePreferences(VideoPlayerView instance,
      SharedPreferences mSharePreferences) {
    instance.mSharePreferences = mSharePreferences;
  }
}
