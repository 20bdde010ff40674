package com.app.shanghai.metro.ui.arrivalreminding;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SelectDownStationPresenter_Factory implements Factory<SelectDownStationPresenter> {
  private final MembersInjector<SelectDownStationPresenter> membersInjector;
  private final Provider<MetroRepository> dataServiceProvider;

  public SelectDownStationPresenter_Factory(
      MembersInjector<SelectDownStationPresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SelectDownStationPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SelectDownStationPresenter(dataServiceProvider.get()));
  }

  public static Factory<SelectDownStationPresenter> create(
      MembersInjector<SelectDownStationPresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    return new SelectDownStationPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
