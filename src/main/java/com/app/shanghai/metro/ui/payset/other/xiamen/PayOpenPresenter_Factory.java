/*
 * A Dagger factory that builds a new PayOpenPresenterImpl on each get. It passes the repository
 * from its provider to the constructor and then runs the members injector on the result.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayOpenPresenter_Factory implements Factory<PayOpenPresenterImpl> {
  private final MembersInjector<PayOpenPresenterImpl> membersInjector;
  private final Provider<MetroRepository> serviceProvider;

  public PayOpenPresenter_Factory(MembersInjector<PayOpenPresenterImpl> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    // These asserts only run with JVM assertions enabled, so null dependencies can otherwise be
    // stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PayOpenPresenterImpl get() {
    // Each call asks serviceProvider for a repository, so whether presenters share one depends on
    // how that provider is scoped.
    return MembersInjectors.injectMembers(membersInjector, new PayOpenPresenterImpl(serviceProvider.get()));
  }

  public static Factory<PayOpenPresenterImpl> create(MembersInjector<PayOpenPresenterImpl> membersInjector, Provider<MetroRepository> serviceProvider) {
    return new PayOpenPresenter_Factory(membersInjector, serviceProvider);
  }
}
