/*
 * Builds RouteSearchPresenter instances for the injection graph. Each get() call constructs a
 * presenter with the repository the provider returns at that moment, passes it through the members
 * injector, and returns the result. The constructor's non-null assertions only take effect when
 * Java assertions are enabled, and create is a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.search;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RouteSearchPresenterFactory implements Factory<RouteSearchPresenter> {
  private final MembersInjector<RouteSearchPresenter> membersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public RouteSearchPresenterFactory(
      MembersInjector<RouteSearchPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RouteSearchPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RouteSearchPresenter(repositoryProvider.get()));
  }

  public static Factory<RouteSearchPresenter> create(
      MembersInjector<RouteSearchPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    return new RouteSearchPresenterFactory(membersInjector, repositoryProvider);
  }
}
