/*
 * Fills the fragment's presenter field from a Provider. create wraps the provider, and
 * injectMembers assigns whatever provider.get() returns to an existing fragment, rejecting a null
 * fragment with NullPointerException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WuXiTicketFragment_MembersInjector implements MembersInjector<WuXiTicketFragment> {
  private final Provider<WuxiQrCodePresenter> presenterProvider;

  public WuXiTicketFragment_MembersInjector(Provider<WuxiQrCodePresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WuXiTicketFragment> create(Provider<WuxiQrCodePresenter> presenterProvider) {
    return new WuXiTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WuXiTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs on each injectMembers call, so injecting again overwrites the field with the provider's
    // current result.
    instance.presenter = presenterProvider.get();
  }
}
