/*
 * Supplies NingBoOpenPresenter instances: each get() builds a new presenter around the
 * MetroRepository from serviceProvider, then passes it through presenterMembersInjector before
 * returning it. The static create method is a constructor shorthand, and the asserts check both
 * dependencies only when assertions are enabled.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NingBoOpenPresenter_Factory implements Factory<NingBoOpenPresenter> {
  private final MembersInjector<NingBoOpenPresenter> presenterMembersInjector;
  private final Provider<MetroRepository> serviceProvider;

  public NingBoOpenPresenter_Factory(MembersInjector<NingBoOpenPresenter> presenterMembersInjector,
      Provider<MetroRepository> serviceProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NingBoOpenPresenter get() {
    // Nothing is cached here, so every get call returns a fresh presenter.
    return MembersInjectors.injectMembers(presenterMembersInjector, new NingBoOpenPresenter(serviceProvider.get()));
  }

  public static Factory<NingBoOpenPresenter> create(
      MembersInjector<NingBoOpenPresenter> presenterMembersInjector,
      Provider<MetroRepository> serviceProvider) {
    return new NingBoOpenPresenter_Factory(presenterMembersInjector, serviceProvider);
  }
}
