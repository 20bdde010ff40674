/*
 * Builds ModifyPwdPresenter instances. get() takes a MetroRepository from its provider, constructs
 * the presenter with it, then runs the members injector on the new object before returning it.
 * create is a static shorthand for the constructor. Both arguments are checked only by assert, so
 * a null is caught only when assertions are enabled.
 */
package com.app.shanghai.metro.ui.mine.modify;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class ModifyPwdPresenter_Factory implements Factory<ModifyPwdPresenter> {
  private final MembersInjector<ModifyPwdPresenter> membersInjector;
  private final Provider<MetroRepository> apiServiceProvider;

  public ModifyPwdPresenter_Factory(
      MembersInjector<ModifyPwdPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ModifyPwdPresenter get() {
    // Each get() builds a new presenter, and injected members are set only after the constructor
    // has finished.
    return MembersInjectors.injectMembers(
        membersInjector, new ModifyPwdPresenter(apiServiceProvider.get()));
  }

  public static Factory<ModifyPwdPresenter> create(
      MembersInjector<ModifyPwdPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    return new ModifyPwdPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
