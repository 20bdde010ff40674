/*
 * A Dagger members injector that copies one presenter from the provider into the fragment's
 * package-visible presenter field. Each injectMembers call asks the provider again.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills presenter on the fragment from the provider. It must run before createPresenter is
 * called.
 */
public final class PayOpenFragmentMembersInjector implements MembersInjector<XiaMenPayListOpenFragment> {
  private final Provider<PayOpenPresenterImpl> presenterProvider;
  
  public PayOpenFragmentMembersInjector(Provider<PayOpenPresenterImpl> provider)
  {
    // The assert is only checked when JVM assertions are enabled. Otherwise a null provider is
    // stored, and the get() call in injectMembers then throws.
    assert (provider != null);
    this.presenterProvider = provider;
  }
  
  public static MembersInjector<XiaMenPayListOpenFragment> create(Provider<PayOpenPresenterImpl> provider){
    return new PayOpenFragmentMembersInjector(provider);
  }
  
  @Override
  public void injectMembers(XiaMenPayListOpenFragment instance)
  {
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.presenterProvider.get();
  }
}
