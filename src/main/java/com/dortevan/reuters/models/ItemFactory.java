/*
 * Builds a new WireRepository on every call to get(), in the shape of a Dagger Factory. The object
 * mapper, WireApi, MarketApi and AppPreferences providers are stored by the constructor and only
 * read inside get(), so each repository receives whatever those providers return at that moment.
 */
package com.dortevan.reuters.models;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reuters.api.MarketApi;
import com.dortevan.reuters.api.WireApi;
import com.dortevan.reuters.util.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemFactory implements Factory<WireRepository>
{
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<WireApi> apiProvider;
  private final Provider<MarketApi> legacyApiProvider;
  private final Provider<AppPreferences> utilProvider;

  public ItemFactory(Provider<ObjectMapper> mapperProvider, Provider<WireApi> apiProvider, Provider<MarketApi> legacyApiProvider, Provider<AppPreferences> utilProvider)
  {
    this.mapperProvider = mapperProvider;
    this.apiProvider = apiProvider;
    this.legacyApiProvider = legacyApiProvider;
    this.utilProvider = utilProvider;
  }

  public static Factory<WireRepository> create(Provider<ObjectMapper> mapperProvider, Provider<WireApi> apiProvider, Provider<MarketApi> legacyApiProvider, Provider<AppPreferences> utilProvider)
  {
    return new ItemFactory(mapperProvider, apiProvider, legacyApiProvider, utilProvider);
  }


  @Override
  public WireRepository get()
  {
    // Arguments follow the WireRepository constructor order: mapper, wire API, market API,
    // preferences.
    return new WireRepository(mapperProvider.get(), apiProvider.get(), legacyApiProvider.get(), utilProvider.get());
  }
}
