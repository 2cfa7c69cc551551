/*
 * Dagger factory that makes a new VASTParser on each get(), pulling the VASTProcessor from its
 * provider at that time. create only wraps the provider.
 */
package com.dortevan.reutersplayer.ad;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nexage.sourcekit.vast.processor.VASTProcessor;

public final class VASTParser_Factory implements Factory<VASTParser> {
  private final Provider<VASTProcessor> processorProvider;

  public VASTParser_Factory(Provider<VASTProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public VASTParser get() {
    return new VASTParser(processorProvider.get());
  }

  public static Factory<VASTParser> create(Provider<VASTProcessor> processorProvider) {
    return new VASTParser_Factory(processorProvider);
  }
}
