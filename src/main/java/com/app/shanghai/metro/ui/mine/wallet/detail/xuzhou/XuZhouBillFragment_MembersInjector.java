/*
 * Sets the presenter field of a XuZhouBillFragment from a Provider. It writes the package-private
 * field directly, which is why it sits in the fragment's package.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XuZhouBillFragment_MembersInjector implements MembersInjector<XuZhouBillFragment> {
  private final Provider<XuZhouBillPresenter> presenterProvider;
  
  public XuZhouBillFragment_MembersInjector(Provider<XuZhouBillPresenter> provider) {
    // The assert checks only with assertions enabled; otherwise a null provider fails at
    // presenterProvider.get().
    assert provider != null;
    this.presenterProvider = provider;
  }
  
  public static MembersInjector<XuZhouBillFragment> create(Provider<XuZhouBillPresenter> provider) {
    return new XuZhouBillFragment_MembersInjector(provider);
  }
  
  /**
   * Sets presenter from the provider, and throws on a null fragment.
   */
  @Override
  public void injectMembers(XuZhouBillFragment instance) {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    instance.presenter = this.presenterProvider.get();
  }
}
