/*
 * Sets the model and configurationProvider fields of a CompanyTearSheet that was created
 * elsewhere, taking each value from its Provider at injection time. The static inject methods can
 * also be called directly with ready values, without any Provider.
 */
package com.dortevan.reuters.views.markets;

import com.dortevan.reuters.models.WireRepository;
import com.dortevan.reuters.providers.ConfigurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyTearSheetMembersInjector implements MembersInjector<CompanyTearSheet> {
  private final Provider<WireRepository> modelProvider;

  private final Provider<ConfigurationProvider> dataProvider;

  public CompanyTearSheetMembersInjector(Provider<WireRepository> modelProvider,
      Provider<ConfigurationProvider> dataProvider) {
    this.modelProvider = modelProvider;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<CompanyTearSheet> create(Provider<WireRepository> modelProvider,
      Provider<ConfigurationProvider> dataProvider) {
    return new CompanyTearSheetMembersInjector(modelProvider, dataProvider);
  }

  public static void injectModel(CompanyTearSheet instance, WireRepository model) {
    instance.model = model;
  }

  /**
   * Writes the configurationProvider field. Both fields are assigned from another class, so
   * neither may be private in CompanyTearSheet.
   */
  public static void injectDataProvider(CompanyTearSheet instance,
      ConfigurationProvider configurationProvider) {
    instance.configurationProvider = configurationProvider;
  }

  @Override
  public void injectMembers(CompanyTearSheet instance) {
    // Each call asks both providers again. The model is set before the configuration provider.
    injectModel(instance, modelProvider.get());
    injectDataProvider(instance, dataProvider.get());
  }
}
