package com.app.shanghai.metro.ui.user.register;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter from the provider; each injection calls get(), so the provider's scope
 * decides whether a presenter is shared.
 */
public final class UserRegisterActivity_MembersInjector implements MembersInjector<UserRegisterActivity> {
  private final Provider<UserRegisterPresenter> presenterProvider;
  
  public UserRegisterActivity_MembersInjector(Provider<UserRegisterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<UserRegisterActivity> create(Provider<UserRegisterPresenter> presenterProvider) {
    return new UserRegisterActivity_MembersInjector(presenterProvider);
  }
  
  @Override
  public void injectMembers(UserRegisterActivity instance) {
    // A null activity fails here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
