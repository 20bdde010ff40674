/*
 * Supplies SuZhouTicketFragment's presenter: create wraps a Provider, and injectMembers assigns
 * provider.get() to the fragment's presenter field, throwing NullPointerException for a null
 * fragment. Each call asks the provider again, so whether instances are shared depends on that
 * provider.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuZhouTicketFragment_MembersInjector implements MembersInjector<SuZhouTicketFragment> {
  private final Provider<SuZhouQrCodePresenter> provider;

  public SuZhouTicketFragment_MembersInjector(Provider<SuZhouQrCodePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SuZhouTicketFragment> create(Provider<SuZhouQrCodePresenter> provider) {
    return new SuZhouTicketFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SuZhouTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get() ;
  }

}
