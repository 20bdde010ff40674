/*
 * Dagger members injector for TripFragmentNew. Each injectMembers call asks the provider for a
 * TripPresenter and writes it to the fragment's presenter field, so that field must be visible
 * within this package.
 */
package com.app.shanghai.metro.ui.goout;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects a TripPresenter into the presenter field of TripFragmentNew. A null instance throws
 * right away.
 */
public final class TripFragmentNewInjector implements MembersInjector<TripFragmentNew> {
  private final Provider<TripPresenter> presenterProvider;

  public TripFragmentNewInjector(Provider<TripPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TripFragmentNew instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A repeated injection replaces the field with whatever the provider returns at that moment.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TripFragmentNew> create(Provider<TripPresenter> presenterProvider) {
    return new TripFragmentNewInjector(presenterProvider);
  }
}
