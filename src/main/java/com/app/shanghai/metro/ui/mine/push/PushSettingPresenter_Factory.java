/*
 * Dagger factory for PushSettingPresenter. Each get builds a new presenter around the repository
 * from its provider, then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.mine.push;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PushSettingPresenter_Factory implements Factory<PushSettingPresenter> {
  private final MembersInjector<PushSettingPresenter> membersInjector;
  private final Provider<MetroRepository> apiServiceProvider;

  public PushSettingPresenter_Factory(
      MembersInjector<PushSettingPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PushSettingPresenter get() {
    // The presenter is constructed first and injected second, so members injection cannot affect
    // what the constructor sees.
    return MembersInjectors.injectMembers(
        membersInjector, new PushSettingPresenter(apiServiceProvider.get()));
  }

  /**
   * Static entry point that only wraps the two providers; nothing is created until get is called.
   */
  public static Factory<PushSettingPresenter> create(
      MembersInjector<PushSettingPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    return new PushSettingPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
