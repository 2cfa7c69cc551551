/*
 * Injects a ConfigurationProvider and a WireRepository into a ChannelActivity's cache and model
 * fields. The two Providers are captured once at construction. injectChannelActivity calls get()
 * on each and passes the results to the static setters, which can also be called on their own to
 * set one field.
 */
package com.dortevan.reuters.activities;

import com.dortevan.reuters.models.WireRepository;
import com.dortevan.reuters.providers.ConfigurationProvider;

import javax.inject.Provider;

public final class ChannelActivityInjector implements dagger.MembersInjector<ChannelActivity> {
  private final Provider<ConfigurationProvider> cacheProvider;

  private final Provider<WireRepository> modelProvider;

  public ChannelActivityInjector(Provider<ConfigurationProvider> cacheProvider, Provider<WireRepository> modelProvider) {
    this.cacheProvider = cacheProvider;
    this.modelProvider = modelProvider;
  }

  public static dagger.MembersInjector<ChannelActivity> create(Provider<ConfigurationProvider> cacheProvider, Provider<WireRepository> modelProvider) {
    return new ChannelActivityInjector(cacheProvider, modelProvider);
  }

  public static void injectCache(ChannelActivity instance, ConfigurationProvider cache) {
    instance.cache = cache;
  }

  public static void injectModel(ChannelActivity instance, WireRepository model) {
    instance.model = model;
  }

  /**
   * cache is resolved before model, so an exception from modelProvider.get() leaves cache already
   * assigned.
   */
  public void injectChannelActivity(ChannelActivity instance) {
    injectCache(instance, cacheProvider.get());
    injectModel(instance, modelProvider.get());
  }

  @Override
  public void injectMembers(ChannelActivity instance) {
    injectChannelActivity(instance);
  }
}
