/*
 * A Dagger members injector that fills the qrPresenter field of PeripheralActivity128 from a
 * Provider of TicketQrCodePresenter. The provider is fixed when create or the constructor runs,
 * and injectMembers then reads it.
 */
package com.app.shanghai.metro.ui.bluetooth;

import com.app.shanghai.metro.ui.ticket.TicketQrCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeripheralActivity128_MembersInjector implements MembersInjector<PeripheralActivity128> {
  private final Provider<TicketQrCodePresenter> provider;

  public PeripheralActivity128_MembersInjector(Provider<TicketQrCodePresenter> provider) {
    // The assert is checked only when assertions are enabled, so a null provider otherwise fails
    // later, in injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PeripheralActivity128> create(
      Provider<TicketQrCodePresenter> provider) {
    return new PeripheralActivity128_MembersInjector(provider);
  }

  @Override
  public void injectMembers(PeripheralActivity128 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether activities share one presenter depends
    // on that provider.
    instance.qrPresenter = provider.get();
  }
}
