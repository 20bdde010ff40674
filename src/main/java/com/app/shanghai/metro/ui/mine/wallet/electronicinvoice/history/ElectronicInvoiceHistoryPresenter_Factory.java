/*
 * Dagger factory that builds ElectronicInvoiceHistoryPresenter instances. It takes a repository
 * from its provider, calls the @Inject constructor with it, and then runs the members injector on
 * the new object. Every get() call builds a separate presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ElectronicInvoiceHistoryPresenter_Factory implements Factory<ElectronicInvoiceHistoryPresenter> {
  private final MembersInjector<ElectronicInvoiceHistoryPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public ElectronicInvoiceHistoryPresenter_Factory(MembersInjector<ElectronicInvoiceHistoryPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ElectronicInvoiceHistoryPresenter get() {
    // Construction comes first, so the repository is in place before the members injector
    // processes the instance that is returned.
    return MembersInjectors.injectMembers(membersInjector, new ElectronicInvoiceHistoryPresenter(apiProvider.get()));
  }

  public static Factory<ElectronicInvoiceHistoryPresenter> create(MembersInjector<ElectronicInvoiceHistoryPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
    return new ElectronicInvoiceHistoryPresenter_Factory(membersInjector, apiProvider);
  }
}
