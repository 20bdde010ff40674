/*
 * Dagger factory for TicketOpenPresenter: every get() builds a new presenter from a
 * MetroRepository fetched from the provider, then runs the members injector on it; nothing is
 * cached.
 */
package com.app.shanghai.metro.ui.ticket.open;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ThridOpenRidingPresenterFactory implements Factory<TicketOpenPresenter> {
  private final MembersInjector<TicketOpenPresenter> membersInjector;

  private final Provider<MetroRepository> dependencyProvider;

  public ThridOpenRidingPresenterFactory(MembersInjector<TicketOpenPresenter> membersInjector, Provider<MetroRepository> dependencyProvider) {
    // Java assert only runs with assertions enabled, so in a normal run null arguments are stored
    // without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public TicketOpenPresenter get() {
    return createInstance();
  }

  public TicketOpenPresenter createInstance() {
    // injectMembers applies field and method injection to the new presenter and returns that same
    // instance.
    return MembersInjectors.injectMembers(membersInjector, new TicketOpenPresenter(dependencyProvider.get()));
  }

  public static Factory<TicketOpenPresenter> create(MembersInjector<TicketOpenPresenter> membersInjector, Provider<MetroRepository> dependencyProvider) {
    return new ThridOpenRidingPresenterFactory(membersInjector, dependencyProvider);
  }
}
