/*
 * Dagger factory for HomeTicketSwitchPresenterImpl: each get or newInstance call constructs a
 * presenter with the repository from apiProvider, then passes it through the members injector
 * before returning it; create is the static way to obtain the factory.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates HomeTicketSwitchPresenterImpl instances
 */
public final class HomeTicketSwitchPresenter_Factory implements Factory {
  private final MembersInjector<HomeTicketSwitchPresenterImpl> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  @Override
  public Object get() {
    return newInstance();
  }

  public HomeTicketSwitchPresenter_Factory(MembersInjector<HomeTicketSwitchPresenterImpl> membersInjector, Provider<MetroRepository> apiProvider) {
    // Both dependencies are checked only by assert, which runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public HomeTicketSwitchPresenterImpl newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new HomeTicketSwitchPresenterImpl(apiProvider.get()));
  }

  public static Factory<HomeTicketSwitchPresenterImpl> create(MembersInjector<HomeTicketSwitchPresenterImpl> membersInjector, Provider<MetroRepository> apiProvider) {
    return new HomeTicketSwitchPresenter_Factory(membersInjector, apiProvider);
  }
}
