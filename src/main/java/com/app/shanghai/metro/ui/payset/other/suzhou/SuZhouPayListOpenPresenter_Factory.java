/*
 * Builds SuZhouPayListOpenPresenter instances for injection. Each get call constructs a new
 * presenter from the repository that serviceProvider returns. It then passes the presenter through
 * membersInjector before returning it, so this factory never hands the same instance to two
 * callers. The constructor's asserts reject null arguments only when Java assertions are enabled.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.api.MetroRepository;

import javax.inject.Provider;

public final class SuZhouPayListOpenPresenter_Factory implements Factory<SuZhouPayListOpenPresenter> {
  private final MembersInjector<SuZhouPayListOpenPresenter> membersInjector;

  private final Provider<MetroRepository> serviceProvider;

  public SuZhouPayListOpenPresenter_Factory(
      MembersInjector<SuZhouPayListOpenPresenter> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SuZhouPayListOpenPresenter get() {
    return newInstance();
  }

  public SuZhouPayListOpenPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new SuZhouPayListOpenPresenter(serviceProvider.get()));
  }

  public static Factory<SuZhouPayListOpenPresenter> create(
      MembersInjector<SuZhouPayListOpenPresenter> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    return new SuZhouPayListOpenPresenter_Factory(membersInjector, serviceProvider);
  }
}
