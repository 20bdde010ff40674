/*
 * Dagger factory that builds a MinePresenterImpl with a repository taken from its provider and
 * then runs the members injector on it. Each get call constructs a new presenter. The constructor
 * asserts that both dependencies are non-null, which is checked only when assertions are enabled.
 */
package com.app.shanghai.metro.ui.mine;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MinePresenterImpl_Factory implements Factory<MinePresenterImpl> {
  private final MembersInjector<MinePresenterImpl> membersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public MinePresenterImpl_Factory(
      MembersInjector<MinePresenterImpl> membersInjector, Provider<MetroRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MinePresenterImpl get() {
    // The presenter is constructed first and injected second, so the injected members land on a
    // fully built object.
    return MembersInjectors.injectMembers(
        membersInjector, new MinePresenterImpl(repositoryProvider.get()));
  }

  public static Factory<MinePresenterImpl> create(
      MembersInjector<MinePresenterImpl> membersInjector, Provider<MetroRepository> repositoryProvider) {
    return new MinePresenterImpl_Factory(membersInjector, repositoryProvider);
  }
}
