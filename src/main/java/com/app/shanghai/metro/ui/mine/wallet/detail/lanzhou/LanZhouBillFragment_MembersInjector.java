/*
 * Fills LanZhouBillFragment's presenter field from a Provider of LanZhouBillPresenter.
 * injectMembers rejects a null fragment with NullPointerException and otherwise assigns whatever
 * provider.get() returns.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LanZhouBillFragment_MembersInjector implements MembersInjector<LanZhouBillFragment> {
  private final Provider<LanZhouBillPresenter> provider;

  public LanZhouBillFragment_MembersInjector(Provider<LanZhouBillPresenter> provider) {
    // This null check runs only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<LanZhouBillFragment> create(Provider<LanZhouBillPresenter> provider) {
    return new LanZhouBillFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(LanZhouBillFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }instance.presenter = provider.get();
  }
}
