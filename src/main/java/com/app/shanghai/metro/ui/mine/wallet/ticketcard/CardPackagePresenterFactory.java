/*
 * Dagger factory that builds a CardPackagePresenter around a repository taken from a provider,
 * then runs the presenter's members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardPackagePresenterFactory implements Factory<CardPackagePresenter> {
  private final MembersInjector<CardPackagePresenter> membersInjector;

  private final javax.inject.Provider<MetroRepository> dataServiceProvider;

  public CardPackagePresenterFactory(
      MembersInjector<CardPackagePresenter> membersInjector,
      javax.inject.Provider<MetroRepository> dataServiceProvider) {
    // These asserts only check when assertions are enabled, so otherwise a null argument is not
    // caught here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public CardPackagePresenter get() {
    // Each get() builds a new presenter with whatever the repository provider returns, injects its
    // members and returns that same instance.
    return
        MembersInjectors.injectMembers(membersInjector, new CardPackagePresenter(dataServiceProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor but exposes the result only as the
   * Factory interface.
   */
  public static Factory<CardPackagePresenter> create(
      MembersInjector<CardPackagePresenter> membersInjector,
      javax.inject.Provider<MetroRepository> dataServiceProvider) {
    return new CardPackagePresenterFactory(membersInjector, dataServiceProvider);
  }
}
