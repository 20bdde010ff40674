/*
 * Assigns the activity's presenter field from a provider. create is a static shortcut for the
 * constructor. injectMembers throws NullPointerException for a null activity, and otherwise calls
 * the provider's get once for each injection.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceRechargeAct_MembersInjector implements MembersInjector<BalanceRechargeAct> {
  private final Provider<BalanceRechargePresenter> presenterProvider;

  public BalanceRechargeAct_MembersInjector(Provider<BalanceRechargePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BalanceRechargeAct> create(Provider<BalanceRechargePresenter> presenterProvider) {  
      return new BalanceRechargeAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BalanceRechargeAct instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
