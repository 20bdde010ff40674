/*
 * Dagger factory that creates a ChangzhouQrPresenter with a MetroRepository from its provider and
 * then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangzhouQrPresenterFactory implements Factory<ChangzhouQrPresenter> {
  private final MembersInjector<ChangzhouQrPresenter> membersInjector;

  private final Provider<MetroRepository> metroRepositoryProvider;

  public ChangzhouQrPresenterFactory(
      MembersInjector<ChangzhouQrPresenter> membersInjector,
      Provider<MetroRepository> metroRepositoryProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert metroRepositoryProvider != null;
    this.metroRepositoryProvider = metroRepositoryProvider;
  }

  @Override
  public ChangzhouQrPresenter get() {
    // Each get call builds a new presenter, so callers never share an instance made here.
    return MembersInjectors.injectMembers(
        membersInjector, new ChangzhouQrPresenter(metroRepositoryProvider.get()));
  }

  public static Factory<ChangzhouQrPresenter> create(
      MembersInjector<ChangzhouQrPresenter> membersInjector,
      Provider<MetroRepository> metroRepositoryProvider) {
    return new ChangzhouQrPresenterFactory(membersInjector, metroRepositoryProvider);
  }
}
