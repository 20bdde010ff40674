/*
 * Fills LossQueryActivity's presenter field from a Provider, fetching a presenter on each
 * injectMembers call and rejecting a null target with NullPointerException; the constructor's
 * assert checks the provider only when Java assertions are enabled.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LossQueryActivity_MembersInjector implements MembersInjector<LossQueryActivity> {
  private final Provider<LossQueryPresenter> presenterProvider;

  public LossQueryActivity_MembersInjector(Provider<LossQueryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LossQueryActivity> create(
      Provider<LossQueryPresenter> presenterProvider) {
    return new LossQueryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LossQueryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
