/*
 * Dagger members injector for ElectronicInvoiceHistoryActivity: it sets the activity's @Inject
 * presenter field from a provider when the activity asks its component to inject it.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElectronicInvoiceHistoryActivityMembersInjector implements MembersInjector<ElectronicInvoiceHistoryActivity> {
  private final Provider<ElectronicInvoiceHistoryPresenter> presenterProvider;

  public ElectronicInvoiceHistoryActivityMembersInjector(Provider<ElectronicInvoiceHistoryPresenter> presenterProvider) {
    // The provider is checked only when assertions are enabled; otherwise a null is stored and
    // fails later in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ElectronicInvoiceHistoryActivity> create(Provider<ElectronicInvoiceHistoryPresenter> presenterProvider) {
      return new ElectronicInvoiceHistoryActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ElectronicInvoiceHistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes whatever the provider returns; with the plain factory below, that is a
    // new presenter each time.
    instance.presenter = presenterProvider.get();
  }
}
