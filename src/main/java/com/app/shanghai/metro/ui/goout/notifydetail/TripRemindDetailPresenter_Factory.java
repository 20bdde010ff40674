/*
 * Builds a presenter from the repository provider, runs the members injector on it, and returns
 * that instance. Each get call produces a new presenter. create is a static shortcut for the
 * constructor.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripRemindDetailPresenter_Factory implements Factory<TripRemindDetailPresenter> {
  private final MembersInjector<TripRemindDetailPresenter> membersInjector;
  private final Provider<MetroRepository> dataManagerProvider;

  public TripRemindDetailPresenter_Factory(MembersInjector<TripRemindDetailPresenter> membersInjector, Provider<MetroRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TripRemindDetailPresenter get() {
    // The constructor runs first and member injection second, so any injected members are not yet
    // set while the constructor body runs.
    return MembersInjectors.injectMembers(membersInjector, new TripRemindDetailPresenter(dataManagerProvider.get()));
  }

  public static Factory<TripRemindDetailPresenter> create(MembersInjector<TripRemindDetailPresenter> membersInjector, Provider<MetroRepository> dataManagerProvider) {  
      return new TripRemindDetailPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
