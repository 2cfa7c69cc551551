/*
 * Dagger members injector for DurationPopupFragment. injectMembers pulls a ProgramDurationPrefs
 * from the stored provider, and the static injectProvider writes it into the fragment's helper
 * field. create is the factory entry point and wraps the provider in a new injector.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.ProgramDurationPrefs;

public final class DurationPopupFragmentInjector implements dagger.MembersInjector<DurationPopupFragment> {
  private final Provider<ProgramDurationPrefs> durationPrefsProvider;

  public DurationPopupFragmentInjector(Provider<ProgramDurationPrefs> durationPrefsProvider) {
    this.durationPrefsProvider = durationPrefsProvider;
  }

  public static dagger.MembersInjector<DurationPopupFragment> create(
      Provider<ProgramDurationPrefs> durationPrefsProvider) {
    return new DurationPopupFragmentInjector(durationPrefsProvider);
  }

  @Override
  public void injectMembers(DurationPopupFragment instance) {
    injectProvider(instance, durationPrefsProvider.get());
  }

  public static void injectProvider(DurationPopupFragment instance, ProgramDurationPrefs helper) {
    instance.helper = helper;
  }
}
