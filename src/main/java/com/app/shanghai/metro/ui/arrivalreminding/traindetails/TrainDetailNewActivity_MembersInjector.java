/*
 * Dagger members injector for TrainDetailNewActivity; it writes the provider's presenter into the
 * activity's presenter field once per injectMembers call, and calling it again replaces the field
 * with whatever the provider returns then.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainDetailNewActivity_MembersInjector
    implements MembersInjector<TrainDetailNewActivity> {
  private final Provider<TrainDetailPresenterImpl>
      presenterProvider;

  public TrainDetailNewActivity_MembersInjector(
      Provider<TrainDetailPresenterImpl> presenterProvider) {
    // Enforced only with assertions enabled; a null provider otherwise surfaces as an exception
    // when injecting.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainDetailNewActivity> create(
      Provider<TrainDetailPresenterImpl> presenterProvider) {
    return new TrainDetailNewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainDetailNewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
