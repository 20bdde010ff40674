/*
 * Sets the fragment's package-private presenter field to whatever the provider returns at
 * injection time. A null provider is rejected only by an assert, so the check runs only with
 * assertions enabled. Injecting into a null fragment throws NullPointerException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LanZhouOpenFragment_MembersInjector implements MembersInjector<LanZhouOpenFragment> {
  private final Provider<LanZhouOpenPresenterImpl> presenterProvider;

  public LanZhouOpenFragment_MembersInjector(Provider<LanZhouOpenPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LanZhouOpenFragment> create(
      Provider<LanZhouOpenPresenterImpl> presenterProvider) {
    return new LanZhouOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LanZhouOpenFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(LanZhouOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
