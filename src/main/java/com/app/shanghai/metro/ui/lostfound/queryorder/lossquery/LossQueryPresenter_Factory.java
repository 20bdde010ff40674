/*
 * Builds LossQueryPresenter instances for injection. Each get call creates a new presenter with a
 * repository from apiServiceProvider, then runs membersInjector over it before returning it.
 * Assertions on both constructor arguments run only when Java assertions are enabled.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LossQueryPresenter_Factory implements Factory<LossQueryPresenter> {
  private final MembersInjector<LossQueryPresenter> membersInjector;

  private final Provider<MetroRepository> apiServiceProvider;

  public LossQueryPresenter_Factory(
      MembersInjector<LossQueryPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LossQueryPresenter get() {
    // Constructing first and then injecting members means the repository and any injected fields
    // are both set before the caller receives the presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new LossQueryPresenter(apiServiceProvider.get()));
  }

  public static Factory<LossQueryPresenter> create(
      MembersInjector<LossQueryPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    return new LossQueryPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
