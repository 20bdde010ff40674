/*
 * Dagger members injector that fills the presenter field of a HomeTicketSureActivity with a
 * HomeTicketSurePresenterImpl from its provider; injectMembers casts the untyped instance and
 * delegates to injectActivity, which rejects null before assigning.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into HomeTicketSureActivity
 */
public final class HomeTicketSureActivity_MembersInjector implements MembersInjector {
  private final Provider<HomeTicketSurePresenterImpl> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    // A ClassCastException results here if the object is not a HomeTicketSureActivity.
    injectActivity((HomeTicketSureActivity) instance);
  }

  public HomeTicketSureActivity_MembersInjector(Provider<HomeTicketSurePresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeTicketSureActivity> create(Provider<HomeTicketSurePresenterImpl> presenterProvider) {
    return new HomeTicketSureActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(HomeTicketSureActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
