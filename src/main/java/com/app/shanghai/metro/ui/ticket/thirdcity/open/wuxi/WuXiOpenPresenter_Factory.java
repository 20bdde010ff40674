/*
 * Builds WuXiOpenPresenter from the MetroRepository given by serviceProvider and runs the members
 * injector over the new instance before returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WuXiOpenPresenter_Factory implements Factory<WuXiOpenPresenter> {
  private final MembersInjector<WuXiOpenPresenter> presenterMembersInjector;

  private final Provider<MetroRepository> serviceProvider;

  public WuXiOpenPresenter_Factory(
      MembersInjector<WuXiOpenPresenter> presenterMembersInjector,
      Provider<MetroRepository> serviceProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WuXiOpenPresenter get() {
    // Each get call creates a fresh presenter, so every fragment injected this way gets its own
    // instance.
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new WuXiOpenPresenter(serviceProvider.get()));
  }

  public static Factory<WuXiOpenPresenter> create(
      MembersInjector<WuXiOpenPresenter> presenterMembersInjector,
      Provider<MetroRepository> serviceProvider) {
    return new WuXiOpenPresenter_Factory(presenterMembersInjector, serviceProvider);
  }
}
