package com.app.shanghai.metro.ui.arrivalreminding;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ArrivalRemindingPresenter_Factory implements Factory<ArrivalRemindingPresenter> {
  private final MembersInjector<ArrivalRemindingPresenter> membersInjector;
  private final Provider<MetroRepository> dataServiceProvider;

  public ArrivalRemindingPresenter_Factory(
      MembersInjector<ArrivalRemindingPresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ArrivalRemindingPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ArrivalRemindingPresenter(dataServiceProvider.get()));
  }

  public static Factory<ArrivalRemindingPresenter> create(
      MembersInjector<ArrivalRemindingPresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    return new ArrivalRemindingPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
