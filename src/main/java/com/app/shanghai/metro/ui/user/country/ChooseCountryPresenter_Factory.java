/*
 * Creates ChooseCountryPresenter for Dagger. Each get builds a new presenter from the repository
 * provider's current value, runs the members injector on it and returns that same instance. The
 * constructor checks both dependencies with assert, which only fails when assertions are enabled.
 */
package com.app.shanghai.metro.ui.user.country;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * This class should only be used with Dagger.  Instead, inject the {@link ChooseCountryPresenter}.
 */
public final class ChooseCountryPresenter_Factory implements Factory<ChooseCountryPresenter> {
  private final MembersInjector<ChooseCountryPresenter> membersInjector;
  private final Provider<MetroRepository> dataServiceProvider;

  public ChooseCountryPresenter_Factory(
      MembersInjector<ChooseCountryPresenter> membersInjector, Provider<MetroRepository> dataServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ChooseCountryPresenter get() {
    return
        MembersInjectors.injectMembers(
            membersInjector, new ChooseCountryPresenter(dataServiceProvider.get()));
  }

  public static Factory<ChooseCountryPresenter> create(
      MembersInjector<ChooseCountryPresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    return new ChooseCountryPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
