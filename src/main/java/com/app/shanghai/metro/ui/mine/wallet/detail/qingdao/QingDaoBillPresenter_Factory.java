/*
 * Dagger factory that builds a new presenter on every get call, using the repository its provider
 * returns, and runs the members injector on it before returning it. Null constructor arguments are
 * rejected only by assertions, which run only when enabled.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QingDaoBillPresenter_Factory implements Factory<QingDaoBillPresenter> {
  private final MembersInjector<QingDaoBillPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public QingDaoBillPresenter_Factory(
      MembersInjector<QingDaoBillPresenter> membersInjector,
      Provider<MetroRepository> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public QingDaoBillPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new QingDaoBillPresenter(apiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<QingDaoBillPresenter> create(
      MembersInjector<QingDaoBillPresenter> membersInjector,
      Provider<MetroRepository> apiProvider) {
    return new QingDaoBillPresenter_Factory(membersInjector, apiProvider);
  }
}
