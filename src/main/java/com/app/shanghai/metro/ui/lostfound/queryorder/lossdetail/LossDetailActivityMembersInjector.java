/*
 * Sets the detail activity's presenter field to whatever the presenter provider returns each time
 * injectMembers is called.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LossDetailActivityMembersInjector implements MembersInjector<LossDetailActivity> {
  private final Provider<LossDetailPresenter> presenterProvider;

  public LossDetailActivityMembersInjector(Provider<LossDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LossDetailActivity> create(Provider<LossDetailPresenter> presenterProvider) {
    return new LossDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LossDetailActivity instance) {
    // A null activity is rejected with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
