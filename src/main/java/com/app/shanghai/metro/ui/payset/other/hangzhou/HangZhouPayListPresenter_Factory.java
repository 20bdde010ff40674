/*
 * Builds HangZhouPayListPresenter instances for injection. Each get constructs a new presenter
 * with a repository taken from its provider, then runs the members injector over it before
 * returning it. The static create method wires the two dependencies into a new factory.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class HangZhouPayListPresenter_Factory implements Factory<HangZhouPayListPresenter> {
  private final MembersInjector<HangZhouPayListPresenter> membersInjector;
  private final Provider<MetroRepository> repositoryProvider;

  @Override
  public HangZhouPayListPresenter get() {  
    return newInstance();
  }

  public HangZhouPayListPresenter_Factory(MembersInjector<HangZhouPayListPresenter> membersInjector, Provider<MetroRepository> repositoryProvider) { 
    // These asserts only take effect when assertions are enabled. Otherwise a null argument is
    // stored and only surfaces when newInstance uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public HangZhouPayListPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new HangZhouPayListPresenter(repositoryProvider.get()));
  }

  public static Factory<HangZhouPayListPresenter> create(MembersInjector<HangZhouPayListPresenter> membersInjector, Provider<MetroRepository> repositoryProvider) { 
      return new HangZhouPayListPresenter_Factory(membersInjector, repositoryProvider);
  }
}
