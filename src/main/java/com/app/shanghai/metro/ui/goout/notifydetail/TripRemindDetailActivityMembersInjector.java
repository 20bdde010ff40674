/*
 * Sets the activity's presenter field from a Provider. injectMembers rejects a null activity with
 * NullPointerException, and each call assigns whatever the provider returns at that moment.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripRemindDetailActivityMembersInjector implements MembersInjector<TripRemindDetailActivity> {
  private final Provider<TripRemindDetailPresenter> presenterProvider;

  public TripRemindDetailActivityMembersInjector(Provider<TripRemindDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripRemindDetailActivity> create(Provider<TripRemindDetailPresenter> presenterProvider) {
    return new TripRemindDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripRemindDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fills the field that setPresenter later attaches the view to.
    instance.presenter = presenterProvider.get();
  }

}
