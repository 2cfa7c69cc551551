/*
 * Fills the configProvider and objectMapper fields of an already-built MarketDataRepository from
 * two providers, in the shape of a Dagger MembersInjector. injectMembers takes one value from each
 * provider per call and passes it to the static setters, which assign the fields directly. Those
 * fields must therefore be visible from this package. The two writes touch separate fields, so
 * their order does not matter.
 */
package com.dortevan.reuters.framework.markets;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reuters.providers.ConfigurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketMembersInjector implements MembersInjector<MarketDataRepository>
{
  private final Provider<ConfigurationProvider> dataSourceProvider;
  private final Provider<ObjectMapper> mapperProvider;

  public MarketMembersInjector(Provider<ConfigurationProvider> dataSourceProvider, Provider<ObjectMapper> mapperProvider)
  {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  public static MembersInjector<MarketDataRepository> create(Provider<ConfigurationProvider> dataSourceProvider, Provider<ObjectMapper> mapperProvider)
  {
    return new MarketMembersInjector(dataSourceProvider, mapperProvider);
  }

  @Override
  public void injectMembers(MarketDataRepository feedDataSource)
  {
    injectDataSource(feedDataSource, dataSourceProvider.get());
    injectMapper(feedDataSource, mapperProvider.get());
  }

  public static void injectDataSource(MarketDataRepository instance, ConfigurationProvider dataSource)
  {
    instance.configProvider = dataSource;
  }

  public static void injectMapper(MarketDataRepository instance, ObjectMapper mapper)
  {
    instance.objectMapper = mapper;
  }
}
