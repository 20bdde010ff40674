/*
 * Supplies BusTimePresenterImpl objects: each get builds a new presenter from the repository
 * provider and then passes it through the members injector. create is the static way to build the
 * factory from those two providers.
 */
package com.app.shanghai.metro.ui.bustime;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BusTimePresenter_Factory implements Factory<BusTimePresenterImpl> {
  private final MembersInjector<BusTimePresenterImpl> membersInjector;

  private final Provider<MetroRepository> apiServiceProvider;

  public BusTimePresenter_Factory(
      MembersInjector<BusTimePresenterImpl> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BusTimePresenterImpl get() {
    // Constructor injection comes first and members injection second, so injected members can rely
    // on the repository already being set.
    return MembersInjectors.injectMembers(
        membersInjector, new BusTimePresenterImpl(apiServiceProvider.get()));
  }

  /**
   * create does the same as the constructor, including its null assertions.
   */
  public static Factory<BusTimePresenterImpl> create(
      MembersInjector<BusTimePresenterImpl> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    return new BusTimePresenter_Factory(membersInjector, apiServiceProvider);
  }
}
