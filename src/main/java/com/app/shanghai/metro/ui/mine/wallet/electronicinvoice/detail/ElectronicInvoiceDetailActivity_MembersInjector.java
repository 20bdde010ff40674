/*
 * Fills the presenter field of ElectronicInvoiceDetailActivity. Each injectMembers call takes a
 * presenter from the provider and assigns it to the activity's field, overwriting any earlier
 * value. A null activity is rejected with a NullPointerException rather than skipped.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElectronicInvoiceDetailActivity_MembersInjector implements MembersInjector<ElectronicInvoiceDetailActivity> {
  private final Provider<ElectronicInvoiceDetailPresenterImpl> presenterProvider;

  public ElectronicInvoiceDetailActivity_MembersInjector(
      Provider<ElectronicInvoiceDetailPresenterImpl> presenterProvider) {
    // This assert checks for null only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ElectronicInvoiceDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ElectronicInvoiceDetailActivity> create(
      Provider<ElectronicInvoiceDetailPresenterImpl> presenterProvider) {
    return new ElectronicInvoiceDetailActivity_MembersInjector(presenterProvider);
  }
}
