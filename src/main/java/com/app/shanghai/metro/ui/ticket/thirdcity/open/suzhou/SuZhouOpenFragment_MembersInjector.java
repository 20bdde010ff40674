/*
 * Fills the fragment's presenter field from a provider, and create is a static shortcut for the
 * constructor. injectMembers rejects a null fragment with NullPointerException; otherwise it
 * assigns whatever presenterProvider.get() returns on that call.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuZhouOpenFragment_MembersInjector
    implements MembersInjector<SuZhouOpenFragment> {
  private final Provider<SuZhouOpenPresenterImpl> presenterProvider;

  public SuZhouOpenFragment_MembersInjector(
      Provider<SuZhouOpenPresenterImpl> presenterProvider) {
    // This is checked only when the JVM runs with assertions enabled; otherwise a null provider
    // fails later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuZhouOpenFragment> create(
      Provider<SuZhouOpenPresenterImpl> presenterProvider) {
    return new SuZhouOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuZhouOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
