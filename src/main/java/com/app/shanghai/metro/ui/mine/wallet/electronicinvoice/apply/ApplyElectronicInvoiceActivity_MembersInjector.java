/*
 * Dagger member injector that fills ApplyElectronicInvoiceActivity's presenter field from a
 * provider. It must run before setPresenter, which attaches the view to that field.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyElectronicInvoiceActivity_MembersInjector implements MembersInjector<ApplyElectronicInvoiceActivity> {
  private final Provider<InvoiceApplyPresenterImpl> presenterProvider;

  public ApplyElectronicInvoiceActivity_MembersInjector(Provider<InvoiceApplyPresenterImpl> presenterProvider) {
    // This check is active only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplyElectronicInvoiceActivity> create(Provider<InvoiceApplyPresenterImpl> presenterProvider) {
    return new ApplyElectronicInvoiceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplyElectronicInvoiceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection; whether that yields a new presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
