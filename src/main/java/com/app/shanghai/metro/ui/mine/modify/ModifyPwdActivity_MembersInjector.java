/*
 * Fills a ModifyPwdActivity's presenter field from a Provider; create is a static shorthand for
 * the constructor. injectMembers throws NullPointerException for a null activity. The provider is
 * checked only by assert, so a null provider is caught only when Java assertions are enabled.
 */
package com.app.shanghai.metro.ui.mine.modify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPwdActivity_MembersInjector implements MembersInjector<ModifyPwdActivity> {
  private final Provider<ModifyPwdPresenter> presenterProvider;

  public ModifyPwdActivity_MembersInjector(Provider<ModifyPwdPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyPwdActivity> create(
      Provider<ModifyPwdPresenter> presenterProvider) {
    return new ModifyPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ModifyPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection; whether it returns a new presenter depends on the
    // provider.
    instance.presenter = presenterProvider.get();
  }
}
