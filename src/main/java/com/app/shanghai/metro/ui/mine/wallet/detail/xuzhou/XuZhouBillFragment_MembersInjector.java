package com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XuZhouBillFragment_MembersInjector implements MembersInjector<XuZhouBillFragment> {
  private final Provider<XuZhouBillPresenter> presenterProvider;
  
  public XuZhouBillFragment_MembersInjector(Provider<XuZhouBillPresenter> paramProvider) {
    assert paramProvider != null;
    this.presenterProvider = paramProvider;
  }
  
  public static MembersInjector<XuZhouBillFragment> create(Provider<XuZhouBillPresenter> paramProvider) {
    return new XuZhouBillFragment_MembersInjector(paramProvider);
  }
  
  /**
   * Sets presenter from the provider, and throws on a null fragment.
   */
  @Override
  public void injectMembers(XuZhouBillFragment paramXuZhouBillFragment) {
    if (paramXuZhouBillFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    paramXuZhouBillFragment.presenter = this.presenterProvider.get();
  }
}
