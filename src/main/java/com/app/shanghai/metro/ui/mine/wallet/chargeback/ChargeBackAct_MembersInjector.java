/*
 * Fills the travel-type screen's presenter field from a provider on each injection and throws
 * NullPointerException for a null screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeBackAct_MembersInjector implements MembersInjector<ChargeBackAct> {
  private final Provider<ChargeBackPresenterImpl> presenterProvider;

  public ChargeBackAct_MembersInjector(Provider<ChargeBackPresenterImpl> presenterProvider) {
    // The assert only checks when assertions are enabled; a null provider otherwise fails in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChargeBackAct> create(Provider<ChargeBackPresenterImpl> presenterProvider) {
    return new ChargeBackAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChargeBackAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
