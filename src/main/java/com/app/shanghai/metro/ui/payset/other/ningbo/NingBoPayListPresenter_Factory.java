/*
 * Creates presenters for Dagger: each get call builds a new presenter from the repository the
 * model provider supplies, then runs the members injector on it. create is the static entry point
 * that takes both the injector and the provider.
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.internal.MembersInjectors;

public final class NingBoPayListPresenter_Factory implements Factory<NingBoPayListPresenter> {
  private final MembersInjector<NingBoPayListPresenter> membersInjector;

  private final Provider<MetroRepository> modelProvider;

  public NingBoPayListPresenter_Factory(
      MembersInjector<NingBoPayListPresenter> membersInjector,
      Provider<MetroRepository> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public NingBoPayListPresenter get() {
    // The constructor runs first and member injection follows on the finished object, so the
    // repository is set before any injected fields.
    return MembersInjectors.injectMembers(
        membersInjector, new NingBoPayListPresenter(modelProvider.get()));
  }

  public static Factory<NingBoPayListPresenter> create(
      MembersInjector<NingBoPayListPresenter> membersInjector,
      Provider<MetroRepository> modelProvider) {
    return new NingBoPayListPresenter_Factory(membersInjector, modelProvider);
  }
}
