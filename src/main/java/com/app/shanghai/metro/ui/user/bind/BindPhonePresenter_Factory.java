/*
 * Dagger factory for BindPhonePresenterImpl. Each get builds a new presenter with the repository
 * from serviceProvider, then passes it through membersInjector before returning it.
 */
package com.app.shanghai.metro.ui.user.bind;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenterImpl> {
  private final MembersInjector<BindPhonePresenterImpl> membersInjector;

  private final Provider<MetroRepository> serviceProvider;

  public BindPhonePresenter_Factory(
      MembersInjector<BindPhonePresenterImpl> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    // These null checks are Java asserts and run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BindPhonePresenterImpl get() {
    // Constructor injection comes first and member injection second, so any injected members see a
    // presenter whose service is already set.
    return MembersInjectors.injectMembers(membersInjector, new BindPhonePresenterImpl(serviceProvider.get()));
  }

  public static Factory<BindPhonePresenterImpl> create(
      MembersInjector<BindPhonePresenterImpl> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    return new BindPhonePresenter_Factory(membersInjector, serviceProvider);
  }
}
