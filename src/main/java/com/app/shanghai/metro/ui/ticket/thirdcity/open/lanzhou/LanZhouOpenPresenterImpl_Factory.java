/*
 * Builds LanZhouOpenPresenterImpl for the dependency graph. Each get call takes a MetroRepository
 * from the provider, passes it to the constructor, then runs the members injector on the new
 * instance and returns it. The null checks on both constructor arguments are asserts, so they run
 * only when assertions are enabled.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LanZhouOpenPresenterImpl_Factory implements Factory<LanZhouOpenPresenterImpl> {
  private final MembersInjector<LanZhouOpenPresenterImpl> membersInjector;
  private final Provider<MetroRepository> serviceProvider;

  public LanZhouOpenPresenterImpl_Factory(
      MembersInjector<LanZhouOpenPresenterImpl> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LanZhouOpenPresenterImpl get() {
    return createPresenter();
  }

  public LanZhouOpenPresenterImpl createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new LanZhouOpenPresenterImpl(serviceProvider.get()));
  }

  public static Factory<LanZhouOpenPresenterImpl> create(
      MembersInjector<LanZhouOpenPresenterImpl> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    return new LanZhouOpenPresenterImpl_Factory(membersInjector, serviceProvider);
  }
}
