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
    return createPresenter();
  }
  
  /**
   * The asserts only run when assertions are enabled.
   */
  public XuZhouBillPresenter_Factory(MembersInjector<XuZhouBillPresenter> paramMembersInjector, Provider<MetroRepository> paramProvider) {
    assert paramMembersInjector != null;
    this.membersInjector = paramMembersInjector;
    assert paramProvider != null;
    this.dataManagerProvider = paramProvider;
  }
  
  /**
   * Creates a presenter with the provided MetroRepository and then injects its members. Each get()
   * call makes a new one.
   */
  public XuZhouBillPresenter createPresenter() {
    return MembersInjectors.injectMembers(this.membersInjector, new XuZhouBillPresenter(this.dataManagerProvider.get()));
  }
  
  public static Factory<XuZhouBillPresenter> create(MembersInjector<XuZhouBillPresenter> paramMembersInjector, Provider<MetroRepository> paramProvider) {
    return new XuZhouBillPresenter_Factory(paramMembersInjector, paramProvider);
  }
}
