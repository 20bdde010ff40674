/*
 * Injects a HomeFragmentNew by setting its presenter field to a HomePresenterImpl taken from the
 * provider given at construction. The static create method builds the same injector as the
 * constructor.
 */
package com.app.shanghai.metro.ui.home;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeFragmentNew_MembersInjector implements MembersInjector<HomeFragmentNew> {
  private final Provider<HomePresenterImpl> presenterProvider;

  public HomeFragmentNew_MembersInjector(Provider<HomePresenterImpl> presenterProvider) {

    // The assert is checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragmentNew> create(Provider<HomePresenterImpl> presenterProvider) {
    return new HomeFragmentNew_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragmentNew instance) {

    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The provider is asked again on every call, so its scope decides whether injected fragments
    // share one presenter.
    instance.presenter = presenterProvider.get();
  }
}
