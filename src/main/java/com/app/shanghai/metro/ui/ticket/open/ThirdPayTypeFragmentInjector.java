/*
 * Dagger members injector for ThirdPayTypeFragment. Like the pay-type fragment injector, it fills
 * the fragment's presenter field with a PayTypePresenterImpl from its provider.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThirdPayTypeFragmentInjector implements MembersInjector<ThirdPayTypeFragment> {
  private final Provider<PayTypePresenterImpl> presenterProvider;

  public ThirdPayTypeFragmentInjector(Provider<PayTypePresenterImpl> presenterProvider) {
    // Enforced only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThirdPayTypeFragment> create(Provider<PayTypePresenterImpl> presenterProvider) {
    return new ThirdPayTypeFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThirdPayTypeFragment instance) {
    injectFragment(instance);
    
  }

/**
 * A null fragment throws NullPointerException before any presenter is requested.
 */
public void injectFragment(ThirdPayTypeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  	instance.presenter = presenterProvider.get();
  }

}
