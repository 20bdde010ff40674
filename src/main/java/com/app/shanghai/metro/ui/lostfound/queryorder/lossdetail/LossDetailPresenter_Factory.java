/*
 * Builds LossDetailPresenter instances for dependency injection. Each get() takes a repository
 * from its provider, constructs the presenter with it, then runs the members injector over the new
 * object before returning it.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LossDetailPresenter_Factory implements Factory<LossDetailPresenter> {
  private final MembersInjector<LossDetailPresenter> membersInjector;

  private final Provider<MetroRepository> dataServiceProvider;

  public LossDetailPresenter_Factory(
      MembersInjector<LossDetailPresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    // These null checks use assert, so they run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LossDetailPresenter get() {
    // Construction comes before member injection, so injected fields are set after the repository
    // is already stored.
    return MembersInjectors.injectMembers(
        membersInjector, new LossDetailPresenter(dataServiceProvider.get()));
  }

  public static Factory<LossDetailPresenter> create(
      MembersInjector<LossDetailPresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    return new LossDetailPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
