/*
 * Dagger factory kept as one shared static instance. Each get() still builds a new AdTrackerClient
 * with its own HTTP client and worker thread.
 */
package com.dortevan.reutersplayer.ad;

import dagger.internal.Factory;

public final class AdTrackerClient_Factory implements Factory<AdTrackerClient> {
  private static final AdTrackerClient_Factory INSTANCE = new AdTrackerClient_Factory();

  @Override
  public AdTrackerClient get() {
    return new AdTrackerClient();
  }

  public static Factory<AdTrackerClient> create() {
    return INSTANCE;
  }
}
