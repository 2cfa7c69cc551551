package com.dortevan.reuters.widget;

import com.dortevan.reuters.models.WireRepository;
import com.dortevan.reuters.providers.ConfigurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the repository and configurationProvider fields of a WireWidgetViewsFactory that was created
 * elsewhere.
 */
public final class WidgetMembersInjector implements MembersInjector<WireWidgetViewsFactory> {
  private final Provider<WireRepository> modelProvider;

  private final Provider<ConfigurationProvider> dataProvider;

  public WidgetMembersInjector(Provider<WireRepository> modelProvider,
      Provider<ConfigurationProvider> dataProvider) {
    this.modelProvider = modelProvider;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<WireWidgetViewsFactory> create(Provider<WireRepository> modelProvider,
      Provider<ConfigurationProvider> dataProvider) {
    return new WidgetMembersInjector(modelProvider, dataProvider);
  }

  public static void injectDataProvider(WireWidgetViewsFactory instance,
      ConfigurationProvider configurationProvider) {
    instance.configurationProvider = configurationProvider;
  }

  /**
   * Despite the method name, this writes the repository field. That field must not be private in
   * WireWidgetViewsFactory.
   */
  public static void injectModel(WireWidgetViewsFactory instance, WireRepository repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(WireWidgetViewsFactory instance) {
    injectModel(instance, modelProvider.get());
    injectDataProvider(instance, dataProvider.get());
  }
}
