/*
 * Fills LossQueryListActivity's presenter field from a Provider, fetching one presenter per
 * injectMembers call; a null target throws NullPointerException, and the constructor's assert
 * checks the provider only when Java assertions are enabled.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LossQueryListActivity_MembersInjector implements MembersInjector<LossQueryListActivity> {
  private final Provider<LossQueryListPresenter> presenterProvider;

  public LossQueryListActivity_MembersInjector(Provider<LossQueryListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LossQueryListActivity> create(
      Provider<LossQueryListPresenter> presenterProvider) {
    return new LossQueryListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LossQueryListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
