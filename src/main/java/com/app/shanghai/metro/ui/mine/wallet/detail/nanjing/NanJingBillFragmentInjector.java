/*
 * Fills the fragment's presenter field from a provider, asking the provider again on every
 * injection. A null fragment is refused with NullPointerException, and the constructor checks its
 * argument only with assert, which runs only when assertions are enabled.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NanJingBillFragmentInjector implements MembersInjector<NanJingBillFragment> {
  private final Provider<NanJingBillPresenter> presenterProvider;

  public NanJingBillFragmentInjector(Provider<NanJingBillPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NanJingBillFragment instance) {
    injectFragment(instance);
  }

  public static MembersInjector<NanJingBillFragment> create(Provider<NanJingBillPresenter> presenterProvider) {
    return new NanJingBillFragmentInjector(presenterProvider);
  }

  public void injectFragment(NanJingBillFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
