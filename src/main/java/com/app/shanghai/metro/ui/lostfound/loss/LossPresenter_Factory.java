/*
 * Supplies LossPresenter instances for injection: get asks repositoryProvider for a
 * MetroRepository, passes it to the LossPresenter constructor, then runs membersInjector over the
 * new object and returns it. Constructor arguments are therefore in place before any injected
 * fields are set. No instance is cached, and create is a static shorthand for the constructor.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new LossPresenter from the repository, then runs member injection on it.
 */
public final class LossPresenter_Factory implements Factory<LossPresenter> {
  private final MembersInjector<LossPresenter> membersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public LossPresenter_Factory(
      MembersInjector<LossPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LossPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LossPresenter(repositoryProvider.get()));
  }

  public static Factory<LossPresenter> create(
      MembersInjector<LossPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    return new LossPresenter_Factory(membersInjector, repositoryProvider);
  }
}
