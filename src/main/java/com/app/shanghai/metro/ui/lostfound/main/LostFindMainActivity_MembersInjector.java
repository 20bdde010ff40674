/*
 * Sets the presenter field of a LostFindMainActivity: create wraps the constructor, and each
 * injectMembers call takes one presenter from the provider and assigns it, throwing
 * NullPointerException for a null activity. The provider assert only runs when assertions are
 * enabled.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LostFindMainActivity_MembersInjector implements MembersInjector<LostFindMainActivity> {
  private final Provider<LostFindPresenter> presenterProvider;

  public LostFindMainActivity_MembersInjector(Provider<LostFindPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LostFindMainActivity> create(
      Provider<LostFindPresenter> presenterProvider) {
    return new LostFindMainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LostFindMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
