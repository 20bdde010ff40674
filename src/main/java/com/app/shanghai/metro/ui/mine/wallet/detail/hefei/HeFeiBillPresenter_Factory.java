/*
 * Builds HeFeiBillPresenter instances. get() creates a new presenter with the repository from the
 * provider, runs the members injector on it and returns it, so each call yields a separate
 * presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HeFeiBillPresenter_Factory implements Factory<HeFeiBillPresenter> {
  private final MembersInjector<HeFeiBillPresenter> membersInjector;

  private final Provider<MetroRepository> provider;

  public HeFeiBillPresenter_Factory(MembersInjector<HeFeiBillPresenter> membersInjector, Provider<MetroRepository> provider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument surfaces
    // later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public HeFeiBillPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new HeFeiBillPresenter(provider.get()));  }

  public static Factory<HeFeiBillPresenter> create(MembersInjector<HeFeiBillPresenter> membersInjector, Provider<MetroRepository> provider) {
    return new HeFeiBillPresenter_Factory(membersInjector, provider);
  }
}
