/*
 * Fills the fragment's package-private presenter field from a Provider, so the fragment receives a
 * WuXiPayListOpenPresenter without constructing one. create wraps a provider in an injector.
 * injectMembers rejects a null fragment with NullPointerException and otherwise asks the provider
 * for a presenter on every call.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WuXiPayListOpenFragment_MembersInjector implements MembersInjector<WuXiPayListOpenFragment> {
  private final Provider<WuXiPayListOpenPresenter> presenterProvider;

  public WuXiPayListOpenFragment_MembersInjector(Provider<WuXiPayListOpenPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WuXiPayListOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<WuXiPayListOpenFragment> create(Provider<WuXiPayListOpenPresenter> presenterProvider) {
      return new WuXiPayListOpenFragment_MembersInjector(presenterProvider);
  }

}
