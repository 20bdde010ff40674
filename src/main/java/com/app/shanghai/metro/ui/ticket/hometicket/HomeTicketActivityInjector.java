/*
 * Dagger members injector that fills the presenter field of a HomeTicketActivity with a
 * HomeTicketSwitchPresenterImpl taken from the provider; create wraps the constructor, and
 * injectMembers casts its untyped argument before delegating to injectActivity.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into HomeTicketActivity
 */
public final class HomeTicketActivityInjector implements MembersInjector {
  private final Provider<HomeTicketSwitchPresenterImpl> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectActivity((HomeTicketActivity) instance);
  }

  public HomeTicketActivityInjector(Provider<HomeTicketSwitchPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeTicketActivity> create(Provider<HomeTicketSwitchPresenterImpl> presenterProvider) {
    return new HomeTicketActivityInjector(presenterProvider);
  }

  public void injectActivity(HomeTicketActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether instances are shared depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }
}
