/*
 * Builds InvoiceApplyPresenterImpl instances. Each get() takes a repository from apiProvider,
 * constructs the presenter with it, and then runs the members injector on the new instance before
 * returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvoiceApplyPresenterImpl_Factory implements Factory<InvoiceApplyPresenterImpl> {
  private final MembersInjector<InvoiceApplyPresenterImpl> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public InvoiceApplyPresenterImpl_Factory(
      MembersInjector<InvoiceApplyPresenterImpl> membersInjector,
      Provider<MetroRepository> apiProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null passes
    // here and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public InvoiceApplyPresenterImpl get() {
    // The constructor runs first and member injection second, so injected fields are set only
    // after the constructor has finished.
    return MembersInjectors.injectMembers(
        membersInjector, new InvoiceApplyPresenterImpl(apiProvider.get()));
  }

  public static Factory<InvoiceApplyPresenterImpl> create(
      MembersInjector<InvoiceApplyPresenterImpl> membersInjector,
      Provider<MetroRepository> apiProvider) {
    return new InvoiceApplyPresenterImpl_Factory(membersInjector, apiProvider);
  }
}
