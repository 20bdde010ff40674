/*
 * Dagger members injector that sets the fragment's presenter field from a provider and asks that
 * provider again on each call. The constructor rejects a null provider only when assertions are
 * enabled. injectMembers throws NullPointerException for a null fragment.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QingDaoBillFragment_MembersInjector implements MembersInjector<QingDaoBillFragment> {
  private final Provider<QingDaoBillPresenter> presenterProvider;

  public QingDaoBillFragment_MembersInjector(Provider<QingDaoBillPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QingDaoBillFragment> create(
      Provider<QingDaoBillPresenter> presenterProvider) {
    return new QingDaoBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QingDaoBillFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
