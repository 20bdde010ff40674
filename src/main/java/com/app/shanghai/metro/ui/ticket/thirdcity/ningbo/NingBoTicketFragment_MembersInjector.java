/*
 * Supplies NingBoTicketFragment's package-private presenter field from a Provider; each
 * injectMembers call assigns whatever the provider's get returns.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.ningbo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NingBoTicketFragment_MembersInjector implements MembersInjector<NingBoTicketFragment> {
  private final Provider<NingboQrCodePresenter> presenterProvider;

  public NingBoTicketFragment_MembersInjector(Provider<NingboQrCodePresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NingBoTicketFragment> create(Provider<NingboQrCodePresenter> presenterProvider) {
    return new NingBoTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NingBoTicketFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
