/*
 * Builds a new presenter on each get call. It takes a repository from the provider, passes it to
 * the constructor, then runs the members injector over the new object before returning it. create
 * is a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.enterpassage;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EnterPassagePresenter_Factory implements Factory<EnterPassagePresenter> {
  private final MembersInjector<EnterPassagePresenter> presenterMembersInjector;
  private final Provider<MetroRepository> dataManagerProvider;

  public EnterPassagePresenter_Factory(MembersInjector<EnterPassagePresenter> presenterMembersInjector, Provider<MetroRepository> dataManagerProvider) {
    // These asserts only run with Java assertions enabled; with them off, a null argument is
    // stored and fails on the first get.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EnterPassagePresenter get() {
    return MembersInjectors.injectMembers(presenterMembersInjector, new EnterPassagePresenter(dataManagerProvider.get()));
  }

  public static Factory<EnterPassagePresenter> create(MembersInjector<EnterPassagePresenter> presenterMembersInjector, Provider<MetroRepository> dataManagerProvider) {
    return new EnterPassagePresenter_Factory(presenterMembersInjector, dataManagerProvider);
  }
}
