/*
 * Sets BalanceActivity's presenter field from a Provider of BalancePresenter. injectMembers casts
 * its Object argument and forwards to injectActivity, which rejects a null activity with
 * NullPointerException.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BalanceActivity_MembersInjector implements MembersInjector {
  private final Provider<BalancePresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectActivity((BalanceActivity) instance);
  }

  public BalanceActivity_MembersInjector(Provider<BalancePresenter> presenterProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BalanceActivity> create(
      Provider<BalancePresenter> presenterProvider) {  
    return new BalanceActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(BalanceActivity activity) {  
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.presenter = presenterProvider.get();
  }
}
