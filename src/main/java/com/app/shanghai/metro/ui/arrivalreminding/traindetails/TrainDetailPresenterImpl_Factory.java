/*
 * Dagger factory for the presenter: get builds a new TrainDetailPresenterImpl around the
 * repository from its provider, then runs the members injector on it before returning. Each call
 * produces a separate instance unless something wrapping this factory caches it.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TrainDetailPresenterImpl_Factory implements Factory<TrainDetailPresenterImpl> {
  private final MembersInjector<TrainDetailPresenterImpl>
      membersInjector;
  private final Provider<MetroRepository> dataManagerProvider;

  public TrainDetailPresenterImpl_Factory(
      MembersInjector<TrainDetailPresenterImpl> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    // These asserts run only with Java assertions enabled; otherwise null arguments are stored and
    // fail on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TrainDetailPresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TrainDetailPresenterImpl(dataManagerProvider.get()));
  }

  public static Factory<TrainDetailPresenterImpl> create(
      MembersInjector<TrainDetailPresenterImpl> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    return new TrainDetailPresenterImpl_Factory(membersInjector, dataManagerProvider);
  }
}
