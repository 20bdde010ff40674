/*
 * Builds a SettingPresenter for dependency injection: each get call creates a new presenter from
 * the provided repository, then runs the members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.mine.setting;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument fails later,
    // in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingPresenter get() {
    // A new instance is made on every call, and this factory caches nothing.
    return MembersInjectors.injectMembers(
        membersInjector, new SettingPresenter(repositoryProvider.get()));
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    return new SettingPresenter_Factory(membersInjector, repositoryProvider);
  }
}
