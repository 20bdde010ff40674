/*
 * Builds deposit-screen presenters. get constructs a new instance with the repository from its
 * provider, then runs the members injector on that instance and returns it.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CashPledgePayPresenter_Factory implements Factory<CashPledgePayPresenterImpl> {
  private final MembersInjector<CashPledgePayPresenterImpl> membersInjector;

  private final Provider<MetroRepository> apiServiceProvider;

  public CashPledgePayPresenter_Factory(MembersInjector<CashPledgePayPresenterImpl> membersInjector, Provider<MetroRepository> apiServiceProvider) {
    // These asserts only check when assertions are enabled; otherwise a null argument surfaces
    // later, when get runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CashPledgePayPresenterImpl get() {
    // Constructor injection happens first and member injection second, so the repository is
    // already set before any injected members are filled.
    return MembersInjectors.injectMembers(membersInjector, new CashPledgePayPresenterImpl(apiServiceProvider.get()));
  }

  public static Factory<CashPledgePayPresenterImpl> create(MembersInjector<CashPledgePayPresenterImpl> membersInjector, Provider<MetroRepository> apiServiceProvider) {
    return new CashPledgePayPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
