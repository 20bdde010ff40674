/*
 * Dagger members injector for the newer ticket fragment. create() wraps a presenter provider, and
 * each injectMembers call takes one presenter from it.
 */
package com.app.shanghai.metro.ui.ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a TicketPresenter into TicketFragmentNew's presenter field. The fragment must call
 * injectMembers before it uses the presenter.
 */
public final class TicketFragmentNew_MembersInjector
    implements MembersInjector<TicketFragmentNew> {
  private final Provider<TicketPresenter> presenterProvider;

  public TicketFragmentNew_MembersInjector(
      Provider<TicketPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TicketFragmentNew> create(
      Provider<TicketPresenter> presenterProvider) {
    return new TicketFragmentNew_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TicketFragmentNew instance) {
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call overwrites the field with whatever the provider returns now, so injecting twice
    // can replace an existing presenter.
    instance.presenter = presenterProvider.get();
  }
}
