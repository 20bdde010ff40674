/*
 * Builds a new BalanceRechargePresenter on each get call. It takes a repository from apiProvider,
 * passes it to the constructor, runs membersInjector on the new instance and returns it. The
 * constructor asserts that both dependencies are non-null, which is only checked when assertions
 * are enabled. create is a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BalanceRechargePresenter_Factory implements Factory<BalanceRechargePresenter> {
  private final MembersInjector<BalanceRechargePresenter> membersInjector;
  private final Provider<MetroRepository> apiProvider;

  public BalanceRechargePresenter_Factory(MembersInjector<BalanceRechargePresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public BalanceRechargePresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new BalanceRechargePresenter(apiProvider.get()));
  }

  public static Factory<BalanceRechargePresenter> create(MembersInjector<BalanceRechargePresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
    return new BalanceRechargePresenter_Factory(membersInjector, apiProvider);
  }
}
