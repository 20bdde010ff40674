/*
 * Dagger factory that builds a HomePresenter from the repository and AppBaseInfoUtil providers and
 * then runs member injection on it. get creates a new presenter on every call, pulling values from
 * both providers each time, and create wraps the constructor.
 */
package com.app.shanghai.metro.ui.home;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;
  private final Provider<MetroRepository> homeApiProvider;
  private final Provider<AppBaseInfoUtil> baseInfoProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<MetroRepository> homeApiProvider,
      Provider<AppBaseInfoUtil> baseInfoProvider) {
    // These asserts reject null arguments only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert homeApiProvider != null;
    this.homeApiProvider = homeApiProvider;
    assert baseInfoProvider != null;
    this.baseInfoProvider = baseInfoProvider;
  }

  @Override
  public HomePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new HomePresenter(homeApiProvider.get(), baseInfoProvider.get()));
  }

  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector,
      Provider<MetroRepository> homeApiProvider,
      Provider<AppBaseInfoUtil> baseInfoProvider) {
    return new HomePresenter_Factory(membersInjector, homeApiProvider, baseInfoProvider);
  }
}
