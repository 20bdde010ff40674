/*
 * Provides BillListPresenter instances for injection. get() builds a fresh presenter around the
 * repository from the provider, then runs member injection on it. The constructor's null checks
 * are assert statements and only fire when assertions are enabled.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BillListPresenter_Factory implements Factory<BillListPresenter> {
  private final MembersInjector<BillListPresenter> membersInjector;

  private final Provider<MetroRepository> provider;

  public BillListPresenter_Factory(
      MembersInjector<BillListPresenter> membersInjector,
      Provider<MetroRepository> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public BillListPresenter get() {
    // Each call makes a new presenter, so two targets injected from this factory do not share bill
    // state.
    return MembersInjectors.injectMembers(
        membersInjector, new BillListPresenter(provider.get()));
  }

  public static Factory<BillListPresenter> create(
      MembersInjector<BillListPresenter> membersInjector,
      Provider<MetroRepository> provider) {
    return new BillListPresenter_Factory(membersInjector, provider);
  }
}
