/*
 * Dagger members injector for TripFragment. Each injectMembers call asks the provider for a
 * presenter and stores it in the fragment's presenter field, so that field must be visible within
 * this package.
 */
package com.app.shanghai.metro.ui.goout;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects a NearbyTripPresenter into the presenter field of TripFragment. A null instance throws
 * right away.
 */
public final class TripFragmentInjector implements MembersInjector<TripFragment> {
  private final Provider<NearbyTripPresenter> presenterProvider;

  public TripFragmentInjector(Provider<NearbyTripPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TripFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting the same fragment again overwrites the field with whatever the provider returns at
    // that time.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TripFragment> create(Provider<NearbyTripPresenter> presenterProvider) {
    return new TripFragmentInjector(presenterProvider);
  }
}
