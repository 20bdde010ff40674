/*
 * Fills the presenter field of a LossActivity: create wraps the constructor, and each
 * injectMembers call takes one presenter from the provider and assigns it, rejecting a null
 * activity with a NullPointerException.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LossActivityMembersInjector implements MembersInjector<LossActivity> {
  private final Provider<LossPresenter> presenterProvider;

  public LossActivityMembersInjector(Provider<LossPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LossActivity> create(Provider<LossPresenter> presenterProvider) {
    return new LossActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LossActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
