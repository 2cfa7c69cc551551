/*
 * Dagger members injector that fills the coreProgramModuleImpl field of a CoreModuleFactory.
 * injectMembers takes a fresh value from the provider at call time and passes it to the static
 * inject method. That static method can also be called directly with an instance that has already
 * been obtained.
 */
package com.dortevan.reutersplayer.interfaces;

import com.dortevan.reutersplayer.model.CoreProgramModuleImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreModuleFactory_MembersInjector implements
        MembersInjector<CoreModuleFactory> {
  private final Provider<CoreProgramModuleImpl> coreProgramModuleImplProvider;

  public CoreModuleFactory_MembersInjector(
      Provider<CoreProgramModuleImpl> coreProgramModuleImplProvider) {
    this.coreProgramModuleImplProvider = coreProgramModuleImplProvider;
  }

  public static MembersInjector<CoreModuleFactory> create(
      Provider<CoreProgramModuleImpl> coreProgramModuleImplProvider) {
    return new CoreModuleFactory_MembersInjector(coreProgramModuleImplProvider);
  }

  @Override
  public void injectMembers(CoreModuleFactory instance) {
    injectCoreProgramModuleImpl(instance, coreProgramModuleImplProvider.get());
  }

  public static void injectCoreProgramModuleImpl(
      CoreModuleFactory instance, CoreProgramModuleImpl coreProgramModuleImpl) {
    // Assigns the field directly, so the field must stay visible to this package.
    instance.coreProgramModuleImpl = coreProgramModuleImpl;
  }
}
