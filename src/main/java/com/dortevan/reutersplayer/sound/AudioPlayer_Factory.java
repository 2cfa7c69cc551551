/*
 * Dagger factory that builds a new AudioPlayer on every get call, taking the Context from the
 * supplied provider at that moment.
 */
package com.dortevan.reutersplayer.sound;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlayer_Factory implements Factory<AudioPlayer> {
  private final Provider<Context> contextProvider;

  public AudioPlayer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public AudioPlayer get() {
    return new AudioPlayer(contextProvider.get());
  }

  /**
   * Wraps the provider without calling it; no Context is fetched until get.
   */
  public static Factory<AudioPlayer> create(Provider<Context> contextProvider) {
    return new AudioPlayer_Factory(contextProvider);
  }
}
