/*
 * Dagger members injector that fills the fragment's package-private presenter field from a
 * provider. injectMembers reads one value from the provider per call. Whether that is a new
 * presenter or a shared one depends on the provider's scope.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XuZhouTicketFragment_MembersInjector implements MembersInjector<XuZhouTicketFragment> {
  private final Provider<XuzhouQrCodePresenter> presenterProvider;

  public XuZhouTicketFragment_MembersInjector(Provider<XuzhouQrCodePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<XuZhouTicketFragment> create(
      Provider<XuzhouQrCodePresenter> presenterProvider) {
    return new XuZhouTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(XuZhouTicketFragment instance) {
    // A null target fails with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
