/*
 * Creates LossQueryListPresenter instances for injection. get builds a fresh presenter around a
 * repository from apiServiceProvider and runs membersInjector over it, so each call returns a new,
 * fully injected presenter rather than a shared one.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LossQueryListPresenter_Factory implements Factory<LossQueryListPresenter> {
  private final MembersInjector<LossQueryListPresenter> membersInjector;

  private final Provider<MetroRepository> apiServiceProvider;

  public LossQueryListPresenter_Factory(
      MembersInjector<LossQueryListPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    // Both asserts run only with Java assertions enabled; otherwise a null provider surfaces
    // later, when get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LossQueryListPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LossQueryListPresenter(apiServiceProvider.get()));
  }

  public static Factory<LossQueryListPresenter> create(
      MembersInjector<LossQueryListPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    return new LossQueryListPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
