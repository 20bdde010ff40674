/*
 * Sets LanZhouTicketFragment's presenter field from a Provider. create wraps the provider, and
 * injectMembers delegates to injectFragment, which rejects a null fragment before calling
 * presenterProvider.get().
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanZhouTicketFragment_MembersInjector implements MembersInjector<LanZhouTicketFragment> {
  private final Provider<LanZhouTicketPresenter> presenterProvider;

  public LanZhouTicketFragment_MembersInjector(Provider<LanZhouTicketPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LanZhouTicketFragment> create(Provider<LanZhouTicketPresenter> presenterProvider) {
      return new LanZhouTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LanZhouTicketFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(LanZhouTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
