/*
 * Supplies ElectronicInvoiceDetailPresenterImpl instances. Each get() constructs a new presenter
 * around the repository from apiProvider and runs the members injector on it before returning it.
 * create is a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ElectronicInvoiceDetailPresenterImpl_Factory implements Factory<ElectronicInvoiceDetailPresenterImpl> {
  private final MembersInjector<ElectronicInvoiceDetailPresenterImpl> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public ElectronicInvoiceDetailPresenterImpl_Factory(
      MembersInjector<ElectronicInvoiceDetailPresenterImpl> membersInjector,
      Provider<MetroRepository> apiProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ElectronicInvoiceDetailPresenterImpl get() {
    // Nothing is cached here, so every get() builds a separate presenter with a repository taken
    // from the provider at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new ElectronicInvoiceDetailPresenterImpl(apiProvider.get()));
  }

  public static Factory<ElectronicInvoiceDetailPresenterImpl> create(
      MembersInjector<ElectronicInvoiceDetailPresenterImpl> membersInjector,
      Provider<MetroRepository> apiProvider) {
    return new ElectronicInvoiceDetailPresenterImpl_Factory(membersInjector, apiProvider);
  }
}
