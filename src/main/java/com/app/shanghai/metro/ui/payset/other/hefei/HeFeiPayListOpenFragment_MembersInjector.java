/*
 * Dagger members injector that sets the fragment's package-visible presenter field from the
 * provider each time injectMembers runs; a null fragment throws NullPointerException.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeFeiPayListOpenFragment_MembersInjector implements MembersInjector<HeFeiPayListOpenFragment> {
  private final Provider<HeFeiPayListPresenter> presenterProvider;

  public HeFeiPayListOpenFragment_MembersInjector(Provider<HeFeiPayListPresenter> presenterProvider) {
    // This check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HeFeiPayListOpenFragment> create(Provider<HeFeiPayListPresenter> presenterProvider) {
    return new HeFeiPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HeFeiPayListOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
