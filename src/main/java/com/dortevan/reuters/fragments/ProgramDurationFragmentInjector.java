/*
 * Members injector whose create wraps a provider and whose injectMembers resolves that provider on
 * every call and then delegates to the static injectProvider.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.ProgramDurationPrefs;

/**
 * Sets TvDataFragment.helper from a ProgramDurationPrefs provider.
 */
public final class ProgramDurationFragmentInjector implements dagger.MembersInjector<TvDataFragment> {
  private final Provider<ProgramDurationPrefs> durationPrefsProvider;

  public ProgramDurationFragmentInjector(Provider<ProgramDurationPrefs> durationPrefsProvider) {
    this.durationPrefsProvider = durationPrefsProvider;
  }

  public static dagger.MembersInjector<TvDataFragment> create(
      Provider<ProgramDurationPrefs> durationPrefsProvider) {
    return new ProgramDurationFragmentInjector(durationPrefsProvider);
  }

  public static void injectProvider(TvDataFragment instance, ProgramDurationPrefs programDurationPrefs) {
    instance.helper = programDurationPrefs;
  }

  @Override
  public void injectMembers(TvDataFragment instance) {
    // Because get() runs once per injection, each TvDataFragment receives whatever instance the
    // provider's binding yields, and that instance is shared only if the binding is scoped.
    injectProvider(instance, durationPrefsProvider.get());
  }
}
