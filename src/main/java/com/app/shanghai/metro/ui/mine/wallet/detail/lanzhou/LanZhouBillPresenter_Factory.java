/*
 * Builds LanZhouBillPresenter instances. get() creates a new presenter with the repository from
 * the provider, runs the members injector on it and returns it, so each call yields a separate
 * presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LanZhouBillPresenter_Factory implements Factory<LanZhouBillPresenter> {
  private final MembersInjector<LanZhouBillPresenter> membersInjector;

  private final Provider<MetroRepository> provider;

  public LanZhouBillPresenter_Factory(MembersInjector<LanZhouBillPresenter> membersInjector, Provider<MetroRepository> provider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument surfaces
    // later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public LanZhouBillPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new LanZhouBillPresenter(provider.get()));  }

  public static Factory<LanZhouBillPresenter> create(MembersInjector<LanZhouBillPresenter> membersInjector, Provider<MetroRepository> provider) {
    return new LanZhouBillPresenter_Factory(membersInjector, provider);
  }
}
