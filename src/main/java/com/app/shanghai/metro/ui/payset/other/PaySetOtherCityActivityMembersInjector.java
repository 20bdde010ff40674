/*
 * Injects PaySetOtherCityActivity's presenter field from a Provider, in Dagger's MembersInjector
 * form.
 */
package com.app.shanghai.metro.ui.payset.other;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaySetOtherCityActivityMembersInjector
    implements MembersInjector<PaySetOtherCityActivity> {
  private final Provider<PaySetOtherCityPresenter> presenterProvider;

  public PaySetOtherCityActivityMembersInjector(
      Provider<PaySetOtherCityPresenter> presenterProvider) {
    // The assert only runs with assertions enabled, so otherwise a null provider surfaces later as
    // a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaySetOtherCityActivity> create(
        Provider<PaySetOtherCityPresenter> presenterProvider) {
    return  new PaySetOtherCityActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaySetOtherCityActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether that yields a new presenter depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
