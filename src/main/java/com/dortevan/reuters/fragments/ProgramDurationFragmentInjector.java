package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.ProgramDurationPrefs;

/**
 * Sets ProgramDurationFragment.programDurationPrefs from a ProgramDurationPrefs provider.
 */
public final class ProgramDurationFragmentInjector implements dagger.MembersInjector<ProgramDurationFragment> {
  private final Provider<ProgramDurationPrefs> durationPrefsProvider;

  public ProgramDurationFragmentInjector(Provider<ProgramDurationPrefs> durationPrefsProvider) {
    this.durationPrefsProvider = durationPrefsProvider;
  }

  public static dagger.MembersInjector<ProgramDurationFragment> create(
      Provider<ProgramDurationPrefs> durationPrefsProvider) {
    return new ProgramDurationFragmentInjector(durationPrefsProvider);
  }

  /**
   * Writes programDurationPrefs, storing the argument as given, null included.
   */
  public static void injectProvider(ProgramDurationFragment instance, ProgramDurationPrefs programDurationPrefs) {
    instance.programDurationPrefs = programDurationPrefs;
  }

  @Override
  public void injectMembers(ProgramDurationFragment instance) {
    // The provider is queried once per injection.
    injectProvider(instance, durationPrefsProvider.get());
  }
}
