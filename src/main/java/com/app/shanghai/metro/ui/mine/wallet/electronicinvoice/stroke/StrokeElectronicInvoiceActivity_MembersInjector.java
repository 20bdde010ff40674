/*
 * Fills the @Inject presenter field of a StrokeElectronicInvoiceActivity from a provider; this is
 * how the activity gets its presenter once initInjector hands itself to the component. The
 * provider is asked again on each injectMembers call.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StrokeElectronicInvoiceActivity_MembersInjector
    implements MembersInjector<StrokeElectronicInvoiceActivity> {
  private final Provider<StrokeElectronicInvoicePresenter> presenterProvider;

  public StrokeElectronicInvoiceActivity_MembersInjector(
      Provider<StrokeElectronicInvoicePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StrokeElectronicInvoiceActivity> create(
      Provider<StrokeElectronicInvoicePresenter> presenterProvider) {
    return new StrokeElectronicInvoiceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StrokeElectronicInvoiceActivity instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
