/*
 * Fills the @Inject presenter field of ReFundDetailActivity from a Provider when initInjector
 * visits the component, and rejects a null activity with NullPointerException. Each call asks the
 * Provider again, so whether one presenter is reused depends on its scoping.
 */
package com.app.shanghai.metro.ui.refund.detail;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReFundDetailActivity_MembersInjector implements MembersInjector<ReFundDetailActivity> {
  private final Provider<ReFundDetailPresenter> presenterProvider;

  public ReFundDetailActivity_MembersInjector(Provider<ReFundDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReFundDetailActivity> create(Provider<ReFundDetailPresenter> presenterProvider) {
    return new ReFundDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReFundDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
