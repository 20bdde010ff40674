/*
 * Sets the fragment's presenter field to the value the supplied Provider returns each time
 * injectMembers runs. The constructor's assert checks for a null provider only when Java
 * assertions are enabled, while a null fragment always raises NullPointerException.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuZhouPayListOpenFragment_MembersInjector
    implements MembersInjector<SuZhouPayListOpenFragment> {
  private final Provider<SuZhouPayListOpenPresenter> presenterProvider;

  public SuZhouPayListOpenFragment_MembersInjector(
      Provider<SuZhouPayListOpenPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuZhouPayListOpenFragment> create(
      Provider<SuZhouPayListOpenPresenter> presenterProvider) {
    return new SuZhouPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuZhouPayListOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
