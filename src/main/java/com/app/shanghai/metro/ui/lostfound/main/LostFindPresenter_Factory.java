package com.app.shanghai.metro.ui.lostfound.main;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new LostFindPresenter from the repository supplied by repositoryProvider,
 * then runs member injection on it, so every injection gets its own presenter.
 */
public final class LostFindPresenter_Factory implements Factory<LostFindPresenter> {
  private final MembersInjector<LostFindPresenter> membersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public LostFindPresenter_Factory(
      MembersInjector<LostFindPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LostFindPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LostFindPresenter(repositoryProvider.get()));
  }

  public static Factory<LostFindPresenter> create(
      MembersInjector<LostFindPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    return new LostFindPresenter_Factory(membersInjector, repositoryProvider);
  }
}
