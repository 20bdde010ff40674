/*
 * Dagger members injector for HomeTicketSwitchActivity: create builds it around a provider of
 * HomeTicketSwitchPresenterImpl, and injectMembers casts the instance and hands it to
 * injectActivity, which assigns the package-private presenter field.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into HomeTicketSwitchActivity
 */
public final class HomeTicketSwitchActivity_MembersInjector implements MembersInjector {
  private final Provider<HomeTicketSwitchPresenterImpl> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectActivity((HomeTicketSwitchActivity) instance);
  }

  public HomeTicketSwitchActivity_MembersInjector(Provider<HomeTicketSwitchPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeTicketSwitchActivity> create(Provider<HomeTicketSwitchPresenterImpl> presenterProvider) {
    return new HomeTicketSwitchActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(HomeTicketSwitchActivity instance) {
    // Null is rejected with a NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again.
    instance.presenter = presenterProvider.get();
  }
}
