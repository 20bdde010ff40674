/*
 * Builds QingDaoOpenPresenter instances for Dagger. Each get creates a new presenter with the
 * repository from apiProvider. It then runs presenterMembersInjector on that presenter before
 * returning it, so any field injection happens after the constructor. The asserts in the
 * constructor check the two inputs only when assertions are enabled.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class QingDaoOpenPresenter_Factory implements Factory<QingDaoOpenPresenter> {
  private final MembersInjector<QingDaoOpenPresenter> presenterMembersInjector;

  private final Provider<MetroRepository> apiProvider;

  public QingDaoOpenPresenter_Factory(
      MembersInjector<QingDaoOpenPresenter> presenterMembersInjector,
      Provider<MetroRepository> apiProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public QingDaoOpenPresenter get() {
    // MembersInjectors.injectMembers returns the same presenter it injected, which is what get
    // hands back.
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new QingDaoOpenPresenter(apiProvider.get()));
  }

  public static Factory<QingDaoOpenPresenter> create(
      MembersInjector<QingDaoOpenPresenter> presenterMembersInjector,
      Provider<MetroRepository> apiProvider) {
    return new QingDaoOpenPresenter_Factory(presenterMembersInjector, apiProvider);
  }
}
