/*
 * Dagger factory that builds a StationDetailsPresenter from the repository provider and then runs
 * the members injector on it, so each presenter it returns has its injected members set as well as
 * its constructor argument.
 */
package com.app.shanghai.metro.ui.stationdetails;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationDetailsPresenterFactory implements Factory<StationDetailsPresenter> {
  private final MembersInjector<StationDetailsPresenter> presenterMembersInjector;

  private final Provider<MetroRepository> service;

  public StationDetailsPresenterFactory(
      MembersInjector<StationDetailsPresenter> presenterMembersInjector,
      Provider<MetroRepository> service) {
    // These asserts only run when assertions are enabled. Otherwise null arguments are stored as
    // they are.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert service != null;
    this.service = service;
  }

  @Override
  public StationDetailsPresenter get() {
    return createPresenter();
  }

  public StationDetailsPresenter createPresenter() {
    // Every call builds a new presenter with a fresh service.get(), and members are injected only
    // after the constructor has run.
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new StationDetailsPresenter(service.get()));
  }

  public static Factory<StationDetailsPresenter> create(
      MembersInjector<StationDetailsPresenter> presenterMembersInjector,
      Provider<MetroRepository> service) {
    return new StationDetailsPresenterFactory(presenterMembersInjector, service);
  }
}
