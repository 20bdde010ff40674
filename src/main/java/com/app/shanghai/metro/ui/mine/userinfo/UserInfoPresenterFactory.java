/*
 * Builds UserInfoPresenter instances for injection. Each get() call creates a new presenter from
 * the repository returned by dataServiceProvider, then runs presenterInjector on it, so no
 * instance is cached here.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserInfoPresenterFactory implements Factory<UserInfoPresenter> {
  private final MembersInjector<UserInfoPresenter> presenterInjector;

  private final Provider<MetroRepository> dataServiceProvider;

  @Override
  public UserInfoPresenter get() {
    return createPresenter();
  }

  public UserInfoPresenterFactory(MembersInjector<UserInfoPresenter> presenterInjector, Provider<MetroRepository> dataServiceProvider) {
    super();
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert presenterInjector != null;

    this.presenterInjector = presenterInjector;
    assert dataServiceProvider != null;

    this.dataServiceProvider = dataServiceProvider;
  }

  public UserInfoPresenter createPresenter() {
    return MembersInjectors.injectMembers(this.presenterInjector, new UserInfoPresenter(this.dataServiceProvider.get()));
  }

  public static Factory<UserInfoPresenter> create(MembersInjector<UserInfoPresenter> presenterInjector, Provider<MetroRepository> dataServiceProvider) {
    return new UserInfoPresenterFactory(presenterInjector, dataServiceProvider);
  }
}
