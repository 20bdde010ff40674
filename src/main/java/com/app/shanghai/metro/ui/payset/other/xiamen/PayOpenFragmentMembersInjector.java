package com.app.shanghai.metro.ui.payset.other.xiamen;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills presenter on the fragment from the provider. It must run before createPresenter is
 * called.
 */
public final class PayOpenFragmentMembersInjector implements MembersInjector<XiaMenPayListOpenFragment> {
  private final Provider<PayOpenPresenterImpl> presenterProvider;
  
  public PayOpenFragmentMembersInjector(Provider<PayOpenPresenterImpl> paramProvider)
  {
    assert (paramProvider != null);
    this.presenterProvider = paramProvider;
  }
  
  public static MembersInjector<XiaMenPayListOpenFragment> create(Provider<PayOpenPresenterImpl> paramProvider){
    return new PayOpenFragmentMembersInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(XiaMenPayListOpenFragment paramPayOpenFragment)
  {
    if (paramPayOpenFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh presenter instance comes from the provider on every injection.
    paramPayOpenFragment.presenter = this.presenterProvider.get();
  }
}
