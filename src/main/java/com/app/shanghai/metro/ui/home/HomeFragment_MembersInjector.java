/*
 * Injects a HomeFragment by setting its presenter field to a HomePresenter taken from the provider
 * given at construction. HomeFragment.createPresenter relies on this having happened.
 */
package com.app.shanghai.metro.ui.home;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {

    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Each call asks the provider again; the provider's scope decides whether the presenter is
    // shared.
    instance.presenter = presenterProvider.get();
  }
}
