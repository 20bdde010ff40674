/*
 * Dagger members injector that sets UserLoginActivity.presenter from a Provider. injectMembers
 * rejects a null activity with NullPointerException and calls get() once per injection, so whether
 * the presenter is shared depends on the provider.
 */
package com.app.shanghai.metro.ui.user.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserLoginActivityMembersInjector implements MembersInjector<UserLoginActivity> {
  private final Provider<UserLoginPresenter> presenterProvider;
  
  public UserLoginActivityMembersInjector(Provider<UserLoginPresenter> presenterProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<UserLoginActivity> create(Provider<UserLoginPresenter> presenterProvider) {
    return new UserLoginActivityMembersInjector(presenterProvider);
  }
  
  @Override
  public void injectMembers(UserLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
