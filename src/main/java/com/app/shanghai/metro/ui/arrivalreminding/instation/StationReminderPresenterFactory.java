/*
 * Builds a StationReminderPresenter for Dagger: each get() creates a new presenter with a
 * repository taken from the provider, then runs member injection on it.
 */
package com.app.shanghai.metro.ui.arrivalreminding.instation;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationReminderPresenterFactory implements Factory<StationReminderPresenter> {
  private final MembersInjector<StationReminderPresenter> membersInjector;
  private final Provider<MetroRepository> repositoryProvider;

  public StationReminderPresenterFactory(
      MembersInjector<StationReminderPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    // The asserts run only with assertions enabled; otherwise null arguments are stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StationReminderPresenter get() {
    // Construction comes first and injection second, so the repository is set before any injected
    // members.
    return MembersInjectors.injectMembers(
        membersInjector, new StationReminderPresenter(repositoryProvider.get()));
  }

  public static Factory<StationReminderPresenter> create(
      MembersInjector<StationReminderPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    return new StationReminderPresenterFactory(membersInjector, repositoryProvider);
  }
}
