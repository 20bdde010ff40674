/*
 * Dagger members injector for the all-station activity: injectMembers stores a presenter obtained
 * from the provider into the activity's presenter field. A fresh get call is made per injection,
 * so instance sharing is decided by the provider given to create or the constructor.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainDetailAllStationActivity_MembersInjector
    implements MembersInjector<TrainDetailAllStationActivity> {
  private final Provider<TrainDetailPresenterImpl>
      presenterProvider;

  public TrainDetailAllStationActivity_MembersInjector(
      Provider<TrainDetailPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainDetailAllStationActivity> create(
      Provider<TrainDetailPresenterImpl> presenterProvider) {
    return new TrainDetailAllStationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainDetailAllStationActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
