/*
 * Dagger factory for OutPresenter: each get() builds a new presenter from the current repository
 * provider value, then runs the members injector on it. Constructor injection therefore always
 * happens before any field or method injection.
 */
package com.app.shanghai.metro.ui.bom.outStation;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OutPresenter_Factory implements Factory<OutPresenter> {
  private final MembersInjector<OutPresenter> membersInjector;
  private final Provider<MetroRepository> dataServiceProvider;

  public OutPresenter_Factory(
          MembersInjector<OutPresenter> membersInjector, Provider<MetroRepository> dataServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public OutPresenter get() {
    // injectMembers returns the same presenter instance it was given, after the injector has run
    // on it.
    return MembersInjectors.injectMembers(
        membersInjector, new OutPresenter(dataServiceProvider.get()));
  }

  public static Factory<OutPresenter> create(
          MembersInjector<OutPresenter> membersInjector, Provider<MetroRepository> dataServiceProvider) {
    return new OutPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
