/*
 * Sets the activity's presenter field to whatever the presenter provider returns each time
 * injectMembers is called.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.inputphone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputPhoneQueryActivityMembersInjector implements MembersInjector<InputPhoneQueryActivity> {
  private final Provider<InputPhonePresenter> presenterProvider;

  public InputPhoneQueryActivityMembersInjector(Provider<InputPhonePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InputPhoneQueryActivity> create(Provider<InputPhonePresenter> presenterProvider) {
    return new InputPhoneQueryActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InputPhoneQueryActivity instance) {
    // A null activity is rejected with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
