/*
 * Supplies UserInfoActivity with its presenter by assigning the package-visible presenter field
 * from presenterProvider. injectMembers and injectPresenter do the same work. A null activity
 * raises NullPointerException, and each call takes whatever instance the provider returns.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoPresenterInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UserInfoPresenter> presenterProvider;

  @Override
  public void injectMembers(UserInfoActivity instance) {
    this.injectPresenter(instance);
  }

  public UserInfoPresenterInjector(Provider<UserInfoPresenter> presenterProvider) {
    super();
    assert presenterProvider != null;

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(Provider<UserInfoPresenter> presenterProvider) {
    return new UserInfoPresenterInjector(presenterProvider);
  }

  public void injectPresenter(UserInfoActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      activity.presenter = this.presenterProvider.get();
    }
  }
}
