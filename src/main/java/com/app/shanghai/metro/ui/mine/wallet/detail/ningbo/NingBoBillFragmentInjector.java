/*
 * Sets the fragment's presenter field from a provider, taking a fresh value from it on every
 * injection. A null fragment is refused with NullPointerException, and the constructor's null
 * check is an assert that runs only when assertions are enabled.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.ningbo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NingBoBillFragmentInjector implements MembersInjector<NingBoBillFragment> {
  private final Provider<NingBoBillPresenter> presenterProvider;

  public NingBoBillFragmentInjector(Provider<NingBoBillPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NingBoBillFragment instance) {
    injectFragment(instance);
  }

  public static MembersInjector<NingBoBillFragment> create(Provider<NingBoBillPresenter> presenterProvider) {
    return new NingBoBillFragmentInjector(presenterProvider);
  }

  public void injectFragment(NingBoBillFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
