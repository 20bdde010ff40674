/*
 * Builds a presenter on each get call: a new SuZhouOpenPresenterImpl around the repository from
 * ticketServiceProvider, passed through membersInjector before it is returned.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.api.MetroRepository;

import javax.inject.Provider;

public final class SuZhouOpenPresenterImpl_Factory
    implements Factory<SuZhouOpenPresenterImpl> {
  private final MembersInjector<SuZhouOpenPresenterImpl> membersInjector;
  private final Provider<MetroRepository> ticketServiceProvider;

  public SuZhouOpenPresenterImpl_Factory(
      MembersInjector<SuZhouOpenPresenterImpl> membersInjector,
      Provider<MetroRepository> ticketServiceProvider) {
    // These asserts run only with assertions enabled, so otherwise a null argument surfaces at the
    // first get call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert ticketServiceProvider != null;
    this.ticketServiceProvider = ticketServiceProvider;
  }

  @Override
  public SuZhouOpenPresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SuZhouOpenPresenterImpl(ticketServiceProvider.get()));
  }

  /**
   * A static shortcut for the constructor, taking the same two arguments.
   */
  public static Factory<SuZhouOpenPresenterImpl> create(
      MembersInjector<SuZhouOpenPresenterImpl> membersInjector,
      Provider<MetroRepository> ticketServiceProvider) {
    return new SuZhouOpenPresenterImpl_Factory(membersInjector, ticketServiceProvider);
  }
}
