/*
 * Builds a new LineListPresenter on each get call: it takes a MetroRepository from
 * dataServiceProvider, constructs the presenter with it, then runs membersInjector over the new
 * instance before returning it. create is a static shortcut for the constructor, which stores both
 * dependencies.
 */
package com.app.shanghai.metro.ui.line;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LineListPresenter_Factory implements Factory<LineListPresenter> {
  private final MembersInjector<LineListPresenter> membersInjector;
  private final Provider<MetroRepository> dataServiceProvider;

  public LineListPresenter_Factory(MembersInjector<LineListPresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LineListPresenter get() {
    // Construction comes first and member injection second, so injected members are set only after
    // the constructor has run.
    return MembersInjectors.injectMembers(
        membersInjector, new LineListPresenter(dataServiceProvider.get()));
  }

  public static Factory<LineListPresenter> create(
      MembersInjector<LineListPresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    return new LineListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
