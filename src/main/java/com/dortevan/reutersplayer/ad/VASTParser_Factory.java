package com.dortevan.reutersplayer.ad;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nexage.sourcekit.vast.processor.c;

/**
 * Each get() builds a new parser around the processor that the provider returns at that call.
 */
public final class VASTParser_Factory implements Factory<VASTParser> {
  private final Provider<c> processorProvider;

  public VASTParser_Factory(Provider<c> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public VASTParser get() {
    return new VASTParser(processorProvider.get());
  }

  public static Factory<VASTParser> create(Provider<c> processorProvider) {
    return new VASTParser_Factory(processorProvider);
  }
}
