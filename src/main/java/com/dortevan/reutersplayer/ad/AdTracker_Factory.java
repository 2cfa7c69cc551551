/*
 * Dagger factory that builds a new AdTracker on each get(), asking the provider for its
 * AdTrackerClient at that moment. Each tracker keeps its own ad list and playback state.
 */
package com.dortevan.reutersplayer.ad;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdTracker_Factory implements Factory<AdTracker> {
  private final Provider<AdTrackerClient> clientProvider;

  public AdTracker_Factory(Provider<AdTrackerClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public AdTracker get() {
    return new AdTracker(clientProvider.get());
  }

  public static Factory<AdTracker> create(Provider<AdTrackerClient> clientProvider) {
    return new AdTracker_Factory(clientProvider);
  }
}
