/*
 * Fills the fragment's presenter field from a provider. injectMembers and injectFragment do the
 * same work, and create is a static way to build the injector.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XiaMenTicketFragment_MembersInjector
    implements MembersInjector<XiaMenTicketFragment> {
  private final Provider<XiaMenTicketPresenter> presenterProvider;

  public XiaMenTicketFragment_MembersInjector(
      Provider<XiaMenTicketPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(XiaMenTicketFragment instance) {
    injectFragment(instance);
  }

  public static MembersInjector<XiaMenTicketFragment> create(
      Provider<XiaMenTicketPresenter> presenterProvider) {
    return new XiaMenTicketFragment_MembersInjector(presenterProvider);
  }

  /**
   * A null fragment fails with NullPointerException before the provider is asked. Each call takes
   * its own provider.get() result, so how many presenters exist depends on that provider.
   */
  public void injectFragment(XiaMenTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
