/*
 * Dagger factory that builds a new presenter on every get call, using the repository its provider
 * returns, and runs the members injector on it before returning it. Null constructor arguments are
 * rejected only by assertions, which run only when enabled.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SuZhouBillPresenter_Factory implements Factory<SuZhouBillPresenter> {
  private final MembersInjector<SuZhouBillPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public SuZhouBillPresenter_Factory(
      MembersInjector<SuZhouBillPresenter> membersInjector,
      Provider<MetroRepository> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SuZhouBillPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SuZhouBillPresenter(apiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<SuZhouBillPresenter> create(
      MembersInjector<SuZhouBillPresenter> membersInjector,
      Provider<MetroRepository> apiProvider) {
    return new SuZhouBillPresenter_Factory(membersInjector, apiProvider);
  }
}
