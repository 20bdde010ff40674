package com.app.shanghai.metro.ui.arrivalreminding.instation;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of an InStationNavigationActivity from the provider it was created
 * with; each injection asks the provider again.
 */
public final class InStationNavigationActivity_MembersInjector implements MembersInjector<InStationNavigationActivity> {
  private final Provider<StationReminderPresenter> presenterProvider;

  public InStationNavigationActivity_MembersInjector(Provider<StationReminderPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InStationNavigationActivity> create(Provider<StationReminderPresenter> presenterProvider) {
    return new InStationNavigationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InStationNavigationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
