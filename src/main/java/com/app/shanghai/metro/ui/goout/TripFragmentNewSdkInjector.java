/*
 * Dagger members injector for TripFragmentNewSDK. On each injectMembers call it asks the provider
 * for a TripPresenter and assigns it to the fragment's presenter field, which must be visible
 * within this package.
 */
package com.app.shanghai.metro.ui.goout;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects a TripPresenter into the presenter field of TripFragmentNewSDK. A null instance throws
 * right away.
 */
public final class TripFragmentNewSdkInjector implements MembersInjector<TripFragmentNewSDK> {
  private final Provider<TripPresenter> presenterProvider;

  public TripFragmentNewSdkInjector(Provider<TripPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TripFragmentNewSDK instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting the same fragment twice overwrites the field with the provider's second result.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TripFragmentNewSDK> create(Provider<TripPresenter> presenterProvider) {
    return new TripFragmentNewSdkInjector(presenterProvider);
  }
}
