package com.app.shanghai.metro.ui.lostfound.main;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new LostFindPresenter from the repository supplied by presenterProvider,
 * then runs member injection on it, so every injection gets its own presenter.
 */
public final class LostFindPresenter_Factory implements Factory<LostFindPresenter> {
  private final MembersInjector<LostFindPresenter> membersInjector;

  private final Provider<MetroRepository> presenterProvider;

  public LostFindPresenter_Factory(
      MembersInjector<LostFindPresenter> membersInjector,
      Provider<MetroRepository> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LostFindPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LostFindPresenter(presenterProvider.get()));
  }

  public static Factory<LostFindPresenter> create(
      MembersInjector<LostFindPresenter> membersInjector,
      Provider<MetroRepository> presenterProvider) {
    return new LostFindPresenter_Factory(membersInjector, presenterProvider);
  }
}
