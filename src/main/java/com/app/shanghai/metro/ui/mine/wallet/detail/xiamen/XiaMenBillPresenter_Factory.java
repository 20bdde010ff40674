/*
 * Builds XiaMenBillPresenter instances for injection. Each get() creates a new presenter with the
 * repository from the provider, then runs the members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xiamen;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class XiaMenBillPresenter_Factory implements Factory<XiaMenBillPresenter> {
  private final Provider<MetroRepository> dataManagerProvider;
  
  private final MembersInjector<XiaMenBillPresenter> membersInjector;
  
  @Override
  public XiaMenBillPresenter get() {
    // Nothing is cached, so two calls give two presenters.
    return createPresenter();
  }
  
  public XiaMenBillPresenter_Factory(MembersInjector<XiaMenBillPresenter> membersInjector, Provider<MetroRepository> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.dataManagerProvider = provider;
  }
  
  public XiaMenBillPresenter createPresenter() {
    // injectMembers applies the injector to the new presenter and returns that same instance.
    return MembersInjectors.injectMembers(this.membersInjector, new XiaMenBillPresenter(this.dataManagerProvider.get()));
  }
  
  public static Factory<XiaMenBillPresenter> create(MembersInjector<XiaMenBillPresenter> membersInjector, Provider<MetroRepository> provider) {
    return new XiaMenBillPresenter_Factory(membersInjector, provider);
  }
}
