/*
 * Sets the fragment's presenter field, taking the presenter from the provider on each injection.
 * injectMembers delegates to injectFragment, which rejects a null fragment with
 * NullPointerException before assigning the field.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WenZhouOpenFragment_MembersInjector implements MembersInjector<WenZhouOpenFragment> {
  private final Provider<WenZhouOpenPresenter> presenterProvider;

  public WenZhouOpenFragment_MembersInjector(Provider<WenZhouOpenPresenter> presenterProvider) {  
    // This assert only checks when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WenZhouOpenFragment> create(Provider<WenZhouOpenPresenter> presenterProvider) {  
      return new WenZhouOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WenZhouOpenFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(WenZhouOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
