/*
 * Dagger factory for TimeAnnouncer. get builds a new instance from the provider's AssetManager,
 * and the static newTimeAnnouncer lets callers in this package reach the package-private
 * constructor.
 */
package com.dortevan.reutersplayer.sound;

import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeAnnouncer_Factory implements Factory<TimeAnnouncer> {
  private final Provider<AssetManager> assetManagerProvider;

  public TimeAnnouncer_Factory(Provider<AssetManager> assetManagerProvider) {
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override public TimeAnnouncer get() {
    return newTimeAnnouncer(assetManagerProvider.get());
  }

  /**
   * Stores the provider only; the AssetManager is taken on each get call, and each call returns a
   * new TimeAnnouncer.
   */
  public static Factory<TimeAnnouncer> create(Provider<AssetManager> assetManagerProvider) {
    return new TimeAnnouncer_Factory(assetManagerProvider);
  }

  public static TimeAnnouncer newTimeAnnouncer(AssetManager assetManager) {
    return new TimeAnnouncer(assetManager);
  }
}
