/*
 * Sets the presenter field of a XiaMenBillFragment from a Provider, so the fragment gets its
 * XiaMenBillPresenter without building one itself.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xiamen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XiaMenBillFragment_MembersInjector implements MembersInjector<XiaMenBillFragment> {
  private final Provider<XiaMenBillPresenter> provider;
  
  public XiaMenBillFragment_MembersInjector(Provider<XiaMenBillPresenter> provider) {
    // The assert runs only with assertions enabled; otherwise a null provider fails later, at
    // provider.get() in injectMembers.
    assert provider != null;
    this.provider = provider;
  }
  
  public static MembersInjector<XiaMenBillFragment> create(Provider<XiaMenBillPresenter> provider) {
    return new XiaMenBillFragment_MembersInjector(provider);
  }
  
  @Override
  public void injectMembers(XiaMenBillFragment instance) {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    instance.presenter = this.provider.get();
  }
}
