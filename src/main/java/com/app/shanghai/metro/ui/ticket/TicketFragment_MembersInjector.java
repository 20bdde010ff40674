/*
 * Dagger members injector for the older ticket fragment. Each injectMembers call sets the
 * fragment's presenter from the wrapped provider.
 */
package com.app.shanghai.metro.ui.ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a TicketQrCodePresenter into TicketFragment's presenter. The older fragment gets a
 * different presenter type than TicketFragmentNew.
 */
public final class TicketFragment_MembersInjector
    implements MembersInjector<TicketFragment> {
  private final Provider<TicketQrCodePresenter> presenterProvider;

  public TicketFragment_MembersInjector(
      Provider<TicketQrCodePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TicketFragment> create(
      Provider<TicketQrCodePresenter> presenterProvider) {
    return new TicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TicketFragment instance) {
    // Fails with NullPointerException before the provider is called, so a null fragment never
    // consumes a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any earlier value, and the provider's own scoping decides whether the instance is
    // shared.
    instance.presenter = presenterProvider.get();
  }
}
