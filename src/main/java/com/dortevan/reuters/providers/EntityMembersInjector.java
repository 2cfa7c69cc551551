/*
 * Supplies a MarketQuoteProvider with its WireRepository: injectMembers takes a value from the
 * held javax.inject.Provider, and injectCoreModel writes it into the instance's coreModel field.
 */
package com.dortevan.reuters.providers;

import com.dortevan.reuters.models.WireRepository;

public final class EntityMembersInjector implements dagger.MembersInjector<MarketQuoteProvider> {
  private final javax.inject.Provider<WireRepository> coreModel;

  public EntityMembersInjector(javax.inject.Provider<WireRepository> coreModel) {
    this.coreModel = coreModel;
  }

  public static dagger.MembersInjector<MarketQuoteProvider> create(
      javax.inject.Provider<WireRepository> coreModel) {
    return new EntityMembersInjector(coreModel);
  }

  @Override
  public void injectMembers(MarketQuoteProvider instance) {
    injectCoreModel(instance, coreModel.get());
  }

  public static void injectCoreModel(
      MarketQuoteProvider instance, WireRepository coreModel) {
    // The static setter assigns without checks, so a null argument is stored.
    instance.coreModel = coreModel;
  }
}
