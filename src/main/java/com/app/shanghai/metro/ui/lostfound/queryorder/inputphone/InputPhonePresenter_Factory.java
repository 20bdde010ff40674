/*
 * Builds InputPhonePresenter instances for dependency injection. Each get() takes a repository
 * from its provider, constructs the presenter with it, then runs the members injector over the new
 * object before returning it.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.inputphone;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InputPhonePresenter_Factory implements Factory<InputPhonePresenter> {
  private final MembersInjector<InputPhonePresenter> membersInjector;

  private final Provider<MetroRepository> dataServiceProvider;

  public InputPhonePresenter_Factory(
      MembersInjector<InputPhonePresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    // These null checks use assert, so they run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public InputPhonePresenter get() {
    // Construction comes before member injection, so injected fields are set after the repository
    // is already stored.
    return MembersInjectors.injectMembers(
        membersInjector,
        new InputPhonePresenter(dataServiceProvider.get()));
  }

  public static Factory<InputPhonePresenter> create(
      MembersInjector<InputPhonePresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    return new InputPhonePresenter_Factory(membersInjector, dataServiceProvider);
  }
}
