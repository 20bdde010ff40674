/*
 * Dagger factory for TripPresenter. Every get call delegates to create, which builds a presenter
 * around a MetroRepository taken from the provider and then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.goout;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TripPresenterFactory implements Factory<TripPresenter> {
  private final MembersInjector<TripPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public TripPresenterFactory(MembersInjector<TripPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
    // These asserts take effect only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public TripPresenter get() {
    return create();
  }

  public TripPresenter create() {
    return MembersInjectors.injectMembers(membersInjector, new TripPresenter(apiProvider.get()));
  }

  /**
   * Static entry point for wiring the factory; it only stores the two arguments.
   */
  public static Factory<TripPresenter> create(
      MembersInjector<TripPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
    return new TripPresenterFactory(membersInjector, apiProvider);
  }
}
