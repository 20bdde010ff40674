/*
 * Dagger factory that builds a NearbyTripPresenter on each get call. It takes a MetroRepository
 * from the provider, constructs the presenter around it, and runs the members injector on it
 * before returning it.
 */
package com.app.shanghai.metro.ui.goout;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class NearbyTripPresenterFactory implements Factory<NearbyTripPresenter> {
  private final MembersInjector<NearbyTripPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public NearbyTripPresenterFactory(MembersInjector<NearbyTripPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument only shows
    // up at the first create call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public NearbyTripPresenter get() {
    return create();


  }

  public NearbyTripPresenter create() {
    return MembersInjectors.injectMembers(
        membersInjector, new NearbyTripPresenter(apiProvider.get()));
  }

  public static Factory<NearbyTripPresenter> create(
      MembersInjector<NearbyTripPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
    return new NearbyTripPresenterFactory(membersInjector, apiProvider);
  }
}
