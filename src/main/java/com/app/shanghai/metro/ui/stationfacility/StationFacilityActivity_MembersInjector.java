/*
 * Fills the presenter field of a StationFacilityActivity from a Provider of
 * StationFacilityPresenter. The static create wraps the constructor. injectMembers throws a
 * NullPointerException for a null activity and otherwise assigns the result of one
 * presenterProvider.get() call.
 */
package com.app.shanghai.metro.ui.stationfacility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationFacilityActivity_MembersInjector implements MembersInjector<StationFacilityActivity> {
  private final Provider<StationFacilityPresenter> presenterProvider;

  public StationFacilityActivity_MembersInjector(Provider<StationFacilityPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StationFacilityActivity> create(Provider<StationFacilityPresenter> presenterProvider) {  
    return new StationFacilityActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StationFacilityActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
