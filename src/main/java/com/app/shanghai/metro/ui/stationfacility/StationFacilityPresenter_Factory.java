/*
 * Builds StationFacilityPresenter objects for injection. Each get call takes a MetroRepository
 * from dataApiProvider, builds a new presenter with it, and runs membersInjector on that presenter
 * before returning it. The constructor's non-null asserts only take effect when Java assertions
 * are enabled. The static create wraps the constructor.
 */
package com.app.shanghai.metro.ui.stationfacility;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationFacilityPresenter_Factory implements Factory<StationFacilityPresenter> {
  private final MembersInjector<StationFacilityPresenter> membersInjector;

  private final Provider<MetroRepository> dataApiProvider;

  public StationFacilityPresenter_Factory(MembersInjector<StationFacilityPresenter> membersInjector, Provider<MetroRepository> dataApiProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataApiProvider != null;
    this.dataApiProvider = dataApiProvider;
  }

  @Override
  public StationFacilityPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new StationFacilityPresenter(dataApiProvider.get()));
  }

  public static Factory<StationFacilityPresenter> create(MembersInjector<StationFacilityPresenter> membersInjector, Provider<MetroRepository> dataApiProvider) {  
    return new StationFacilityPresenter_Factory(membersInjector, dataApiProvider);
  }
}
