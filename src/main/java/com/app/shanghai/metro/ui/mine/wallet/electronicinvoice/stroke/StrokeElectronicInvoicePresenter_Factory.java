/*
 * Builds a StrokeElectronicInvoicePresenter by passing the repository from its provider to the
 * constructor, then running the members injector on the new object, so both constructor and field
 * injection happen on each get call.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class StrokeElectronicInvoicePresenter_Factory implements Factory<StrokeElectronicInvoicePresenter> {
  private final MembersInjector<StrokeElectronicInvoicePresenter> membersInjector;

  private final Provider<MetroRepository> dataManagerProvider;

  public StrokeElectronicInvoicePresenter_Factory(
      MembersInjector<StrokeElectronicInvoicePresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StrokeElectronicInvoicePresenter get() {
    // Each get asks the repository provider again and returns a fresh presenter; nothing is cached
    // here.
    return MembersInjectors.injectMembers(
        membersInjector, new StrokeElectronicInvoicePresenter(dataManagerProvider.get()));
  }

  public static Factory<StrokeElectronicInvoicePresenter> create(
      MembersInjector<StrokeElectronicInvoicePresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    return new StrokeElectronicInvoicePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
