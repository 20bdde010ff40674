/*
 * Dagger members injector that sets the activity's presenter field from the supplied provider.
 * Each injectMembers call asks the provider again, so whether activities share one presenter
 * depends only on that provider.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainDdetailsActivity_MembersInjector
    implements MembersInjector<TrainDdetailsActivity> {
  private final Provider<TrainDetailPresenterImpl>
      presenterProvider;

  public TrainDdetailsActivity_MembersInjector(
      Provider<TrainDetailPresenterImpl> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is kept and fails
    // on the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainDdetailsActivity> create(
      Provider<TrainDetailPresenterImpl> presenterProvider) {
    return new TrainDdetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainDdetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
