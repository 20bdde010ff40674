/*
 * Sets CashPledgeDetailAct's presenter field from a Provider. injectMembers casts its Object
 * argument to the activity and forwards to injectAct, which throws NullPointerException for a null
 * activity.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CashPledgeDetailAct_MembersInjector implements MembersInjector {
  private final Provider<CashPledgeDetailPresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectAct((CashPledgeDetailAct) instance);
  }

  public CashPledgeDetailAct_MembersInjector(Provider<CashPledgeDetailPresenter> presenterProvider) {  
    // Checked only with assertions enabled; otherwise a null provider fails at injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashPledgeDetailAct> create(
      Provider<CashPledgeDetailPresenter> presenterProvider) {  
    return new CashPledgeDetailAct_MembersInjector(presenterProvider);
  }

  public void injectAct(CashPledgeDetailAct act) {  
    if (act == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    act.presenter = presenterProvider.get();
  }
}
