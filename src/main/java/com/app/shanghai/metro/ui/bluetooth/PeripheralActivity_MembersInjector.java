/*
 * Dagger members injector that fills PeripheralActivity's qrPresenter field from a provider.
 * create builds the injector, and injectMembers must run before the activity uses the field.
 */
package com.app.shanghai.metro.ui.bluetooth;

import com.app.shanghai.metro.ui.ticket.TicketQrCodePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PeripheralActivity_MembersInjector implements MembersInjector<PeripheralActivity> {
  private final Provider<TicketQrCodePresenter> provider;

  public PeripheralActivity_MembersInjector(Provider<TicketQrCodePresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(PeripheralActivity instance) {  
    // A null activity fails fast here instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so the field holds whatever instance its binding
    // yields.
    instance.qrPresenter = provider.get();
  }

  public static MembersInjector<PeripheralActivity> create(Provider<TicketQrCodePresenter> provider) {
    return new PeripheralActivity_MembersInjector(provider);
  }
}
