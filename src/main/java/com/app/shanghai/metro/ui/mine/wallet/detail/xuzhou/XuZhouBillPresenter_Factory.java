/*
 * Builds XuZhouBillPresenter instances for injection. Every get() makes a new presenter with the
 * repository from the provider and passes it through the members injector before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class XuZhouBillPresenter_Factory implements Factory<XuZhouBillPresenter> {
  private final Provider<MetroRepository> dataManagerProvider;
  
  private final MembersInjector<XuZhouBillPresenter> membersInjector;
  
  @Override
  public XuZhouBillPresenter get() {
    // No instance is kept, so each call yields a new presenter with no cached OrgBean.
    return createPresenter();
  }
  
  public XuZhouBillPresenter_Factory(MembersInjector<XuZhouBillPresenter> membersInjector, Provider<MetroRepository> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.dataManagerProvider = provider;
  }
  
  public XuZhouBillPresenter createPresenter() {
    // injectMembers returns the same presenter it injected.
    return MembersInjectors.injectMembers(this.membersInjector, new XuZhouBillPresenter(this.dataManagerProvider.get()));
  }
  
  public static Factory<XuZhouBillPresenter> create(MembersInjector<XuZhouBillPresenter> membersInjector, Provider<MetroRepository> provider) {
    return new XuZhouBillPresenter_Factory(membersInjector, provider);
  }
}
