/*
 * Builds QingDaoTicketPresenter instances for Dagger. Each get call constructs a new presenter
 * from a MetroRepository taken from deps, then runs presenterInjector on it before returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class QingDaoTicketPresenter_Factory implements Factory<QingDaoTicketPresenter> {
  private final MembersInjector<QingDaoTicketPresenter> presenterInjector;
  private final Provider<MetroRepository> deps;

  public QingDaoTicketPresenter_Factory(
      MembersInjector<QingDaoTicketPresenter> presenterInjector, Provider<MetroRepository> deps) {
    // These asserts check only when the JVM runs with assertions enabled.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert deps != null;
    this.deps = deps;
  }

  @Override
  public QingDaoTicketPresenter get() {
    // Member injection runs after the constructor, so injected fields are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(presenterInjector, new QingDaoTicketPresenter(deps.get()));
  }

  public static Factory<QingDaoTicketPresenter> create(
      MembersInjector<QingDaoTicketPresenter> presenterInjector, Provider<MetroRepository> deps) {
    return new QingDaoTicketPresenter_Factory(presenterInjector, deps);
  }
}
