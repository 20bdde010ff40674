/*
 * Supplies ChangZhouPayListOpenPresenter to Dagger: each get builds a new presenter with the
 * MetroRepository from the provider. It then passes that presenter through the members injector,
 * so any injectable members are set before it is returned.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ChangZhouPayListOpenPresenter_Factory implements Factory<ChangZhouPayListOpenPresenter> {
  private final MembersInjector<ChangZhouPayListOpenPresenter> membersInjector;

  private final Provider<MetroRepository> serviceProvider;

  public ChangZhouPayListOpenPresenter_Factory(
      MembersInjector<ChangZhouPayListOpenPresenter> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChangZhouPayListOpenPresenter get() {
    // The repository is fetched from its provider on every call, so whether presenters share one
    // depends on how that provider is scoped.
    return MembersInjectors.injectMembers(
        membersInjector, new ChangZhouPayListOpenPresenter(serviceProvider.get()));
  }

  public static Factory<ChangZhouPayListOpenPresenter> create(
      MembersInjector<ChangZhouPayListOpenPresenter> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    return new ChangZhouPayListOpenPresenter_Factory(membersInjector, serviceProvider);
  }
}
