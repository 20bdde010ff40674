/*
 * Supplies ApologyLetterListActivity with its presenter. Each injectMembers call takes a value
 * from the given Provider and writes it to the activity's presenter field. A null activity throws
 * NullPointerException, while a null provider is caught only by assert, which runs only when
 * assertions are enabled.
 */
package com.app.shanghai.metro.ui.apologyletter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApologyLetterListPresenterInjector implements MembersInjector<ApologyLetterListActivity> {
  private final Provider<ApologyLetterPresenter> presenterProvider;

  public ApologyLetterListPresenterInjector(Provider<ApologyLetterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApologyLetterListActivity> create(Provider<ApologyLetterPresenter> presenterProvider) {
    return new ApologyLetterListPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApologyLetterListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
