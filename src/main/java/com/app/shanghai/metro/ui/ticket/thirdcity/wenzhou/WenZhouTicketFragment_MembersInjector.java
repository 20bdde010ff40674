/*
 * Dagger member injector that fills the presenter field of a WenZhouTicketFragment from a
 * provider; create builds it, and injectMembers must run before the fragment reads that field.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WenZhouTicketFragment_MembersInjector
    implements MembersInjector<WenZhouTicketFragment> {
  private final Provider<WenZhouTicketPresenter> presenterProvider;

  public WenZhouTicketFragment_MembersInjector(Provider<WenZhouTicketPresenter> presenterProvider) {
    // Java asserts only run with assertions enabled, so otherwise a null provider is stored and
    // fails later at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WenZhouTicketFragment> create(
      Provider<WenZhouTicketPresenter> presenterProvider) {
    return new WenZhouTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WenZhouTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns one presenter per injection; the fragment must not use presenter before this runs.
    instance.presenter = presenterProvider.get();
  }
}
