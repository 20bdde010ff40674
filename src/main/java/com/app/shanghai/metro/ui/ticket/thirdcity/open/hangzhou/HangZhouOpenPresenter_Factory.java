/*
 * Builds HangZhouOpenPresenter for the dependency graph. get() constructs a presenter with a
 * repository from metroRepositoryProvider and then runs membersInjector on it. create is a static
 * wrapper around the constructor.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HangZhouOpenPresenter_Factory implements Factory<HangZhouOpenPresenter> {
  private final MembersInjector<HangZhouOpenPresenter> membersInjector;

  private final Provider<MetroRepository> metroRepositoryProvider;

  public HangZhouOpenPresenter_Factory(
      MembersInjector<HangZhouOpenPresenter> membersInjector,
      Provider<MetroRepository> metroRepositoryProvider) {
    // Both providers are checked with assert, which only runs when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert metroRepositoryProvider != null;
    this.metroRepositoryProvider = metroRepositoryProvider;
  }

  @Override
  public HangZhouOpenPresenter get() {
    // A new presenter is built and member-injected on every get() call.
    return MembersInjectors.injectMembers(
        membersInjector, new HangZhouOpenPresenter(metroRepositoryProvider.get()));
  }

  public static Factory<HangZhouOpenPresenter> create(
      MembersInjector<HangZhouOpenPresenter> membersInjector,
      Provider<MetroRepository> metroRepositoryProvider) {
    return new HangZhouOpenPresenter_Factory(membersInjector, metroRepositoryProvider);
  }
}
