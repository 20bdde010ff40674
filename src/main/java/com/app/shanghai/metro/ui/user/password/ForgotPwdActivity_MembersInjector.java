package com.app.shanghai.metro.ui.user.password;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter from the provider; each injection calls get(), so the provider's scope
 * decides whether a presenter is shared.
 */
public final class ForgotPwdActivity_MembersInjector implements MembersInjector<ForgotPwdActivity> {
  private final Provider<ForgotPwdPresenter> presenterProvider;
  
  public ForgotPwdActivity_MembersInjector(Provider<ForgotPwdPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<ForgotPwdActivity> create(Provider<ForgotPwdPresenter> presenterProvider) {
    return new ForgotPwdActivity_MembersInjector(presenterProvider);
  }
  
  @Override
  public void injectMembers(ForgotPwdActivity instance) {
    // A null activity fails here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
