/*
 * Builds RunInfoPresenter instances for injection. Each get call constructs a new presenter with
 * the repository from apiServiceProvider, runs the members injector on it and returns it. The
 * static create method wraps both dependencies in a factory.
 */
package com.app.shanghai.metro.ui.running;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RunInfoPresenter_Factory implements Factory {
  private final MembersInjector<RunInfoPresenter> membersInjector;
  private final Provider<MetroRepository> apiServiceProvider;

  public RunInfoPresenter_Factory(MembersInjector<RunInfoPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    // These asserts fire only with assertions enabled; otherwise a null dependency shows up on the
    // first createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public RunInfoPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new RunInfoPresenter(apiServiceProvider.get()));
  }

  public static Factory<RunInfoPresenter> create(MembersInjector<RunInfoPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    return new RunInfoPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
