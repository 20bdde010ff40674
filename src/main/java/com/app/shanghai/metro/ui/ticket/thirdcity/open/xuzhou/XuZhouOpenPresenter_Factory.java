/*
 * Dagger factory for XuZhouOpenPresenter. Each get call builds a new presenter from the repository
 * the provider returns, then runs the members injector on it before handing it out. Because every
 * call builds a fresh instance, two fragments injected through this factory never share a
 * presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class XuZhouOpenPresenter_Factory implements Factory<XuZhouOpenPresenter> {
  private final MembersInjector<XuZhouOpenPresenter> membersInjector;

  private final Provider<MetroRepository> dataServiceProvider;

  public XuZhouOpenPresenter_Factory(
      MembersInjector<XuZhouOpenPresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {  
    // These asserts run only when assertions are enabled, so at runtime a null provider may pass
    // unnoticed until first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public XuZhouOpenPresenter get() {
    return createPresenter();
  }

  public XuZhouOpenPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new XuZhouOpenPresenter(dataServiceProvider.get()));
  }

  public static Factory<XuZhouOpenPresenter> newInstance(
      MembersInjector<XuZhouOpenPresenter> membersInjector,
      Provider<MetroRepository> dataServiceProvider) {
    return new XuZhouOpenPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
