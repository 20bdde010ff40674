/*
 * Supplies LineListRunPresenter instances. get delegates to createPresenter, which builds a new
 * presenter around the repository from apiServiceProvider on every call. It passes the presenter
 * through the members injector before returning it. Callers get the factory from the static create
 * method.
 */
package com.app.shanghai.metro.ui.runtimelist;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LineListRunPresenter_Factory implements Factory {
  private final MembersInjector<LineListRunPresenter> membersInjector;
  private final Provider<MetroRepository> apiServiceProvider;

  public LineListRunPresenter_Factory(MembersInjector<LineListRunPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    // The assertions check the constructor arguments only when enabled at run time; without them a
    // null provider fails on the first createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public LineListRunPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new LineListRunPresenter(apiServiceProvider.get()));
  }

  public static Factory<LineListRunPresenter> create(MembersInjector<LineListRunPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    return new LineListRunPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
