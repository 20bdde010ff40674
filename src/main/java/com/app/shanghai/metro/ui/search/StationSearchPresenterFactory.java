/*
 * Supplies StationSearchPresenter instances to the injection graph. get() creates a new presenter
 * around the repository currently returned by repositoryProvider, then runs the members injector
 * on it before returning it. Null checks in the constructor are plain assertions, so they only
 * apply when Java assertions are switched on. The static create method does nothing beyond calling
 * the constructor.
 */
package com.app.shanghai.metro.ui.search;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationSearchPresenterFactory implements Factory<StationSearchPresenter> {
  private final MembersInjector<StationSearchPresenter> membersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public StationSearchPresenterFactory(
      MembersInjector<StationSearchPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StationSearchPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new StationSearchPresenter(repositoryProvider.get()));
  }

  public static Factory<StationSearchPresenter> create(
      MembersInjector<StationSearchPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    return new StationSearchPresenterFactory(membersInjector, repositoryProvider);
  }
}
