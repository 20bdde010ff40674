/*
 * Dagger factory that builds PaySetPresenter from a MetroRepository provider and then runs the
 * presenter's members injector. The constructor asserts that both dependencies are non-null when
 * assertions are enabled.
 */
package com.app.shanghai.metro.ui.payset;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaySetPresenter_Factory implements Factory<PaySetPresenter> {
  private final MembersInjector<PaySetPresenter> membersInjector;

  private final Provider<MetroRepository> serviceProvider;

  public PaySetPresenter_Factory(
      MembersInjector<PaySetPresenter> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PaySetPresenter get() {
    // Constructor injection happens first, with a repository taken from serviceProvider on each
    // get. The members injector then fills any injected members of the presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new PaySetPresenter(serviceProvider.get()));
  }

  public static Factory<PaySetPresenter> create(
      MembersInjector<PaySetPresenter> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    return new PaySetPresenter_Factory(membersInjector, serviceProvider);
  }
}
