/*
 * Dagger members injector that sets the repository field of a CityTotalActivity from its provider.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.citytotal;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityTotalActivity_MembersInjector implements MembersInjector<CityTotalActivity> {
  private final Provider<MetroRepository> dataServiceProvider;

  public CityTotalActivity_MembersInjector(Provider<MetroRepository> dataServiceProvider) {
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static MembersInjector<CityTotalActivity> create(
      Provider<MetroRepository> dataServiceProvider) {
    return new CityTotalActivity_MembersInjector(dataServiceProvider);
  }

  @Override
  public void injectMembers(CityTotalActivity instance) {
    // A null activity fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get is called on each injection, so whether activities share a repository
    // depends on that provider.
    instance.repository = dataServiceProvider.get();
  }
}
