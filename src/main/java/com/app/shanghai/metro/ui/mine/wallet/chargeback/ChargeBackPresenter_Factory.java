/*
 * Supplies travel-type presenters. Each get call constructs a new one with the repository from its
 * provider, then runs the members injector on it and returns it.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChargeBackPresenter_Factory implements Factory<ChargeBackPresenterImpl> {
  private final MembersInjector<ChargeBackPresenterImpl> membersInjector;

  private final Provider<MetroRepository> apiServiceProvider;

  public ChargeBackPresenter_Factory(MembersInjector<ChargeBackPresenterImpl> membersInjector, Provider<MetroRepository> apiServiceProvider) {
    // These asserts only check when assertions are enabled; otherwise a null argument shows up
    // later, when get runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChargeBackPresenterImpl get() {
    // The presenter is fully constructed before member injection runs, so apiService is already
    // set during that step.
    return MembersInjectors.injectMembers(membersInjector, new ChargeBackPresenterImpl(apiServiceProvider.get()));
  }

  public static Factory<ChargeBackPresenterImpl> create(MembersInjector<ChargeBackPresenterImpl> membersInjector, Provider<MetroRepository> apiServiceProvider) {
    return new ChargeBackPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
