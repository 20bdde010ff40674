/*
 * Dagger members injector that sets PaySetActivity's @Inject presenter field from a Provider. A
 * null instance causes a NullPointerException.
 */
package com.app.shanghai.metro.ui.payset;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaySetActivity_MembersInjector implements MembersInjector<PaySetActivity> {
  private final Provider<PaySetPresenter> presenterProvider;

  public PaySetActivity_MembersInjector(Provider<PaySetPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaySetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on the provider at each injection, so whether activities share a presenter depends
    // on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PaySetActivity> create(Provider<PaySetPresenter> presenterProvider) {
    return new PaySetActivity_MembersInjector(presenterProvider);
  }

}
