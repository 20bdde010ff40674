/*
 * Builds ReFundDetailPresenter for Dagger. Each get() takes a repository from dataManagerProvider,
 * constructs a new presenter and then runs membersInjector on it, so field injection happens after
 * the constructor. The asserts run only when Java assertions are enabled; otherwise null arguments
 * are stored as given.
 */
package com.app.shanghai.metro.ui.refund.detail;

import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReFundDetailPresenter_Factory implements Factory<ReFundDetailPresenter> {
  private final MembersInjector<ReFundDetailPresenter> membersInjector;
  private final Provider<MetroRepository> dataManagerProvider;

  public ReFundDetailPresenter_Factory(
      MembersInjector<ReFundDetailPresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ReFundDetailPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ReFundDetailPresenter(dataManagerProvider.get()));
  }

  public static Factory<ReFundDetailPresenter> create(
      MembersInjector<ReFundDetailPresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    return new ReFundDetailPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
