/*
 * Fills the deposit screen's presenter field from a provider and throws NullPointerException when
 * given a null screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashPledgePayAct_MembersInjector implements MembersInjector<CashPledgePayAct> {
  private final Provider<CashPledgePayPresenterImpl> presenterProvider;

  public CashPledgePayAct_MembersInjector(Provider<CashPledgePayPresenterImpl> presenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashPledgePayAct> create(Provider<CashPledgePayPresenterImpl> presenterProvider) {
    return new CashPledgePayAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashPledgePayAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider again on every injection instead of reusing an earlier value.
    instance.presenter = presenterProvider.get();
  }
}
