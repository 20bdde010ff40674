/*
 * Sets the screen's presenter field from the supplied provider, taking a value from it on each
 * injectMembers call. A null screen throws NullPointerException instead of being skipped.
 */
package com.app.shanghai.metro.ui.enterpassage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterPassageInfoAct_MembersInjector implements MembersInjector<EnterPassageInfoAct> {
  private final Provider<EnterPassagePresenter> presenterProvider;

  public EnterPassageInfoAct_MembersInjector(Provider<EnterPassagePresenter> presenterProvider) {
    // The assert only runs when Java assertions are enabled; otherwise a null provider fails at
    // the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterPassageInfoAct> create(Provider<EnterPassagePresenter> presenterProvider) {
    return new EnterPassageInfoAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterPassageInfoAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
