/*
 * Dagger members injector for PayTypeFragment. It writes a PayTypePresenterImpl from its provider
 * into the fragment's presenter field.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PayTypeFragmentInjector implements MembersInjector<PayTypeFragment> {
  private final Provider<PayTypePresenterImpl> presenterProvider;

  public PayTypeFragmentInjector(Provider<PayTypePresenterImpl> presenterProvider) {
    // Checked only when assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayTypeFragment> create(Provider<PayTypePresenterImpl> presenterProvider) {
    return new PayTypeFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayTypeFragment instance) {
    injectFragment(instance);
    
  }

/**
 * Throws NullPointerException for a null fragment before asking the provider for a presenter.
 */
public void injectFragment(PayTypeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  	instance.presenter = presenterProvider.get();
  }

}
