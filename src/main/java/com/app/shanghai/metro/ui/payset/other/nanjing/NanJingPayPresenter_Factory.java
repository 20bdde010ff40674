/*
 * Builds NanJingPayPresenter instances for dependency injection. Each get call creates a new
 * presenter with the repository the provider returns, then runs the members injector over it
 * before returning it. Nothing is cached, so repeated calls return distinct presenters. create is
 * a static shorthand for the constructor, whose asserts reject null arguments only when assertions
 * are enabled.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NanJingPayPresenter_Factory implements Factory<NanJingPayPresenter> {
  private final MembersInjector<NanJingPayPresenter> presenterMembersInjector;
  private final Provider<MetroRepository> serviceProvider;

  public NanJingPayPresenter_Factory(
      MembersInjector<NanJingPayPresenter> presenterMembersInjector,
      Provider<MetroRepository> serviceProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NanJingPayPresenter get() {
    return MembersInjectors.injectMembers(presenterMembersInjector, new NanJingPayPresenter(serviceProvider.get()));
  }

  public static Factory<NanJingPayPresenter> create(
      MembersInjector<NanJingPayPresenter> presenterMembersInjector,
      Provider<MetroRepository> serviceProvider) {
    return new NanJingPayPresenter_Factory(presenterMembersInjector, serviceProvider);
  }
}
