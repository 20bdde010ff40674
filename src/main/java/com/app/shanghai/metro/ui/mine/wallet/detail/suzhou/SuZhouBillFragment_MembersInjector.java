/*
 * Dagger members injector that sets the fragment's presenter field from a provider and asks that
 * provider again on each call. The constructor rejects a null provider only when assertions are
 * enabled. injectMembers throws NullPointerException for a null fragment.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuZhouBillFragment_MembersInjector implements MembersInjector<SuZhouBillFragment> {
  private final Provider<SuZhouBillPresenter> presenterProvider;

  public SuZhouBillFragment_MembersInjector(Provider<SuZhouBillPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuZhouBillFragment> create(
      Provider<SuZhouBillPresenter> presenterProvider) {
    return new SuZhouBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuZhouBillFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
