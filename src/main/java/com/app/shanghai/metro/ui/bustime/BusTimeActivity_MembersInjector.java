/*
 * Fills the presenter field of BusTimeActivity from a presenter provider. create builds the
 * injector, and injectMembers does the assignment.
 */
package com.app.shanghai.metro.ui.bustime;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BusTimeActivity_MembersInjector implements MembersInjector<BusTimeActivity> {
  private final Provider<BusTimePresenterImpl> presenterProvider;

  public BusTimeActivity_MembersInjector(Provider<BusTimePresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BusTimeActivity> create(
      Provider<BusTimePresenterImpl> presenterProvider) {
    return new BusTimeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BusTimeActivity instance) {
    // A null activity is rejected with a clear message rather than failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the activity gets a new or a shared presenter
    // depends on that provider.
    instance.presenter = presenterProvider.get();
  }
}
