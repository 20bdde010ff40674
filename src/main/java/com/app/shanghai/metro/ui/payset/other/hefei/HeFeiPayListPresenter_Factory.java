/*
 * Dagger factory whose get builds a new presenter from the repository provider's value and then
 * runs the members injector on it, so each call returns a separate instance.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HeFeiPayListPresenter_Factory implements Factory<HeFeiPayListPresenter> {
  private final MembersInjector<HeFeiPayListPresenter> membersInjector;

  private final Provider<MetroRepository> appProvider;

  public HeFeiPayListPresenter_Factory(MembersInjector<HeFeiPayListPresenter> membersInjector, Provider<MetroRepository> appProvider) {
    // These asserts run only when assertions are enabled; otherwise null providers are stored as
    // given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public HeFeiPayListPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new HeFeiPayListPresenter(appProvider.get()));
  }

  public static Factory<HeFeiPayListPresenter> create(MembersInjector<HeFeiPayListPresenter> membersInjector, Provider<MetroRepository> appProvider) {
    return new HeFeiPayListPresenter_Factory(membersInjector, appProvider);
  }
}
