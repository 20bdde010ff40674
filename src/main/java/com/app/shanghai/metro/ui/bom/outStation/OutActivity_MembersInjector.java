/*
 * Dagger members injector that sets OutActivity.presenter from a provider. injectMembers rejects a
 * null target and calls the provider's get() on every injection, so the provider's scoping decides
 * whether instances are shared.
 */
package com.app.shanghai.metro.ui.bom.outStation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OutActivity_MembersInjector implements MembersInjector<OutActivity> {
  private final Provider<OutPresenter> presenterProvider;

  public OutActivity_MembersInjector(Provider<OutPresenter> presenterProvider) {
    // A Java assert, checked only when assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OutActivity> create(
          Provider<OutPresenter> presenterProvider) {
    return new OutActivity_MembersInjector(presenterProvider);
  }
}
