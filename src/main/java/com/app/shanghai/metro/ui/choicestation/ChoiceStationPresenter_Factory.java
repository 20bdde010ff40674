/*
 * Builds ChoiceStationPresenter instances for injection. Each get asks the repository provider for
 * a MetroRepository, constructs the presenter with it, then runs the members injector on the new
 * object before returning it. create and the constructor only store the two collaborators, and the
 * asserts require both to be non-null.
 */
package com.app.shanghai.metro.ui.choicestation;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChoiceStationPresenter_Factory implements Factory<ChoiceStationPresenter> {
  private final MembersInjector<ChoiceStationPresenter> membersInjector;
  private final Provider<MetroRepository> repositoryProvider;
  public ChoiceStationPresenter_Factory(MembersInjector<ChoiceStationPresenter> membersInjector,
                                        Provider<MetroRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChoiceStationPresenter get() {
    return newChoiceStationPresenter();
  }

  /**
   * The constructor runs before member injection, so it cannot rely on injected fields. Every call
   * returns a new presenter.
   */
  public ChoiceStationPresenter newChoiceStationPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new ChoiceStationPresenter(repositoryProvider.get()));
  }

  public static Factory<ChoiceStationPresenter> create(
      MembersInjector<ChoiceStationPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    return new ChoiceStationPresenter_Factory(membersInjector, repositoryProvider);
  }
}
