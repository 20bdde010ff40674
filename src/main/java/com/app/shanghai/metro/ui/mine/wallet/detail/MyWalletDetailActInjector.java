/*
 * Sets the presenter field of a MyWalletDetailAct from a provider. Every injection asks the
 * provider again, and a null activity is rejected with a NullPointerException before any field is
 * written.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyWalletDetailActInjector implements MembersInjector<MyWalletDetailAct> {
  private final Provider<AssetsFlowPresenter> provider;

  public MyWalletDetailActInjector(Provider<AssetsFlowPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MyWalletDetailAct> create(Provider<AssetsFlowPresenter> provider) {
    return new MyWalletDetailActInjector(provider);
  }

  @Override
  public void injectMembers(MyWalletDetailAct instance) {
    injectAct(instance);
  }

  public void injectAct(MyWalletDetailAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
