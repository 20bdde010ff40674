/*
 * Builds a CollectListPresenter for Dagger: get() takes a MetroRepository from serviceProvider,
 * passes it to the constructor, runs the members injector on the new instance and returns it. The
 * asserts in the constructor reject null dependencies only when assertions are enabled at run
 * time, and create is a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.mine.collect;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class CollectListPresenterFactory implements Factory<CollectListPresenter> {
  private final MembersInjector<CollectListPresenter> presenterMembersInjector;

  private final Provider<MetroRepository> serviceProvider;

  public CollectListPresenterFactory(MembersInjector<CollectListPresenter> presenterMembersInjector, Provider<MetroRepository> serviceProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CollectListPresenter get() {
    // A new presenter is built on every call; nothing is cached.
    return MembersInjectors.injectMembers(presenterMembersInjector, new CollectListPresenter(serviceProvider.get()));
  }

  public static Factory<CollectListPresenter> create(MembersInjector<CollectListPresenter> presenterMembersInjector, Provider<MetroRepository> serviceProvider) {
    return new CollectListPresenterFactory(presenterMembersInjector, serviceProvider);
  }
}
