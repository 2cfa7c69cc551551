/*
 * Dagger members injector for DurationsBottomSheetFragment that writes a ProgramDurationPrefs into
 * its helper field. injectMembers obtains the value from the provider given to create or the
 * constructor and delegates to the static injectProvider, which performs the same assignment
 * without needing a Provider.
 */
package com.dortevan.reuters.fragments;

import javax.inject.Provider;

import com.dortevan.reuters.providers.ProgramDurationPrefs;

public final class PopupFragmentInjector implements dagger.MembersInjector<DurationsBottomSheetFragment> {
  private final Provider<ProgramDurationPrefs> durationPrefsProvider;

  public PopupFragmentInjector(Provider<ProgramDurationPrefs> durationPrefsProvider) {
    this.durationPrefsProvider = durationPrefsProvider;
  }

  public static dagger.MembersInjector<DurationsBottomSheetFragment> create(
      Provider<ProgramDurationPrefs> durationPrefsProvider) {
    return new PopupFragmentInjector(durationPrefsProvider);
  }

  @Override
  public void injectMembers(DurationsBottomSheetFragment instance) {
    injectProvider(instance, durationPrefsProvider.get());
  }

  public static void injectProvider(DurationsBottomSheetFragment instance, ProgramDurationPrefs durationHelper) {
    instance.helper = durationHelper;
  }
}
