/*
 * Builds a ChangZhouOpenPresenter from a MetroRepository taken from a provider, then runs the
 * members injector on it. Every get call makes a new presenter and asks the provider again. The
 * constructor's null checks are asserts, active only when assertions are enabled.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;
import com.app.shanghai.metro.api.MetroRepository;

public final class ChangZhouOpenPresenter_Factory implements Factory<ChangZhouOpenPresenter> {
  private final MembersInjector<ChangZhouOpenPresenter> membersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public ChangZhouOpenPresenter_Factory(
      MembersInjector<ChangZhouOpenPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangZhouOpenPresenter get() {
    // Construction comes first and injection second; the injected instance is the one returned.
    return MembersInjectors.injectMembers(
        membersInjector, new ChangZhouOpenPresenter(repositoryProvider.get()));
  }

  public static Factory<ChangZhouOpenPresenter> create(
      MembersInjector<ChangZhouOpenPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    // Static entry point that stores both dependencies without calling them.
    return new ChangZhouOpenPresenter_Factory(membersInjector, repositoryProvider);
  }
}
