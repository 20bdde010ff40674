/*
 * Builds a CollectionLineDetailPresenterImpl for Dagger: get() takes a MetroRepository from
 * serviceProvider, constructs the presenter with it and runs presenterMembersInjector on the
 * result before returning it. Each get() call yields a new instance, and create only wraps the
 * constructor.
 */
package com.app.shanghai.metro.ui.mine.collect;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class CollectPresenterFactory implements Factory<CollectionLineDetailPresenterImpl> {
  private final MembersInjector<CollectionLineDetailPresenterImpl> presenterMembersInjector;

  private final Provider<MetroRepository> serviceProvider;

  /**
   * These asserts reject null arguments only when assertions are enabled at run time.
   */
  public CollectPresenterFactory(MembersInjector<CollectionLineDetailPresenterImpl> presenterMembersInjector, Provider<MetroRepository> serviceProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CollectionLineDetailPresenterImpl get() {
    return MembersInjectors.injectMembers(presenterMembersInjector, new CollectionLineDetailPresenterImpl(serviceProvider.get()));
  }

  public static Factory<CollectionLineDetailPresenterImpl> create(MembersInjector<CollectionLineDetailPresenterImpl> presenterMembersInjector, Provider<MetroRepository> serviceProvider) {
    return new CollectPresenterFactory(presenterMembersInjector, serviceProvider);
  }
}
