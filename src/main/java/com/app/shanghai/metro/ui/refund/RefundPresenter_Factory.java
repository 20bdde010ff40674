/*
 * Builds RefundPresenter for Dagger. Each get() takes a repository from dataManagerProvider,
 * constructs a new presenter and then runs membersInjector on it, so injected fields are filled
 * after the constructor has run. The asserts run only when Java assertions are enabled; otherwise
 * null arguments are stored as given.
 */
package com.app.shanghai.metro.ui.refund;

import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RefundPresenter_Factory implements Factory<RefundPresenter> {
  private final MembersInjector<RefundPresenter> membersInjector;
  private final Provider<MetroRepository> dataManagerProvider;

  public RefundPresenter_Factory(
      MembersInjector<RefundPresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RefundPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RefundPresenter(dataManagerProvider.get()));
  }

  public static Factory<RefundPresenter> create(
      MembersInjector<RefundPresenter> membersInjector,
      Provider<MetroRepository> dataManagerProvider) {
    return new RefundPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
