/*
 * Dagger factory that builds a HomeTicketSurePresenterImpl around the MetroRepository supplied by
 * apiProvider and then runs the members injector on it; get and newInstance both produce a new
 * presenter per call, and create is the static entry point.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates HomeTicketSurePresenterImpl instances
 */
public final class HomeTicketSurePresenter_Factory implements Factory {
  private final MembersInjector<HomeTicketSurePresenterImpl> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  @Override
  public Object get() {
    return newInstance();
  }

  public HomeTicketSurePresenter_Factory(MembersInjector<HomeTicketSurePresenterImpl> membersInjector, Provider<MetroRepository> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public HomeTicketSurePresenterImpl newInstance() {
    // Constructor injection with the repository happens first, then field injection through
    // MembersInjectors on the finished object, which is returned.
    return MembersInjectors.injectMembers(membersInjector, new HomeTicketSurePresenterImpl(apiProvider.get()));
  }

  public static Factory<HomeTicketSurePresenterImpl> create(MembersInjector<HomeTicketSurePresenterImpl> membersInjector, Provider<MetroRepository> apiProvider) {
    return new HomeTicketSurePresenter_Factory(membersInjector, apiProvider);
  }
}
