/*
 * Builds a new presenter on every get, handing it the repository taken from the provider, then
 * runs the members injector on it and returns that same instance. The constructor checks both
 * arguments only with assert, which is skipped unless assertions are enabled.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.ningbo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class NingBoBillPresenterFactory implements Factory<NingBoBillPresenter> {
  private final MembersInjector<NingBoBillPresenter> presenterMembersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public NingBoBillPresenterFactory(MembersInjector<NingBoBillPresenter> presenterMembersInjector, Provider<MetroRepository> repositoryProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NingBoBillPresenter get() {
    return createPresenter();
  }

  public NingBoBillPresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterMembersInjector,new NingBoBillPresenter(repositoryProvider.get()));
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<NingBoBillPresenter> create(MembersInjector<NingBoBillPresenter> presenterMembersInjector, Provider<MetroRepository> repositoryProvider) {
    return new NingBoBillPresenterFactory(presenterMembersInjector, repositoryProvider);
  }
}
