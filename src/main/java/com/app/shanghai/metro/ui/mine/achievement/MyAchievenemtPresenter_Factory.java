/*
 * Dagger factory that builds a new MyAchievenemtPresenter on every get call. It passes in a
 * repository from the provider and runs the members injector on the presenter before returning it.
 * The static create method only wraps the constructor.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyAchievenemtPresenter_Factory implements Factory<MyAchievenemtPresenter> {
  private final MembersInjector<MyAchievenemtPresenter> membersInjector;
  private final Provider<MetroRepository> dataManagerProvider;

  public MyAchievenemtPresenter_Factory(
      MembersInjector<MyAchievenemtPresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MyAchievenemtPresenter get() {
    // The presenter is constructed first and then passed through the members injector, so
    // constructor work happens before any injected members are set.
    return MembersInjectors.injectMembers(
        membersInjector, new MyAchievenemtPresenter(dataManagerProvider.get()));
  }

  public static Factory<MyAchievenemtPresenter> create(
      MembersInjector<MyAchievenemtPresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
      return new MyAchievenemtPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
