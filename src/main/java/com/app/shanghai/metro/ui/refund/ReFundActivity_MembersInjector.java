/*
 * Fills the @Inject presenter field of ReFundActivity from a Provider when initInjector visits the
 * component, and rejects a null activity with NullPointerException. Each injectMembers call asks
 * the Provider again, so whether the presenter is shared depends on how it is scoped.
 */
package com.app.shanghai.metro.ui.refund;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReFundActivity_MembersInjector implements MembersInjector<ReFundActivity> {
  private final Provider<RefundPresenter> presenterProvider;

  public ReFundActivity_MembersInjector(Provider<RefundPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReFundActivity> create(Provider<RefundPresenter> presenterProvider) {
    return new ReFundActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReFundActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
