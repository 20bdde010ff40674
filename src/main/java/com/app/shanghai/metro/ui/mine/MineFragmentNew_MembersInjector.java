/*
 * Dagger members injector that fills MineFragmentNew.mPresenter from a provider; create builds one
 * around the provider. injectMembers rejects a null fragment with a NullPointerException and asks
 * the provider again on each call.
 */
package com.app.shanghai.metro.ui.mine;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineFragmentNew_MembersInjector implements MembersInjector<MineFragmentNew> {
  private final Provider<MinePresenterImpl> presenterProvider;

  public MineFragmentNew_MembersInjector(Provider<MinePresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineFragmentNew> create(Provider<MinePresenterImpl> presenterProvider) {
    return new MineFragmentNew_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineFragmentNew instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
