/*
 * Fills the presenter field of a VerificationLoginActivity from a provider, calling the provider
 * once per injectMembers call.
 */
package com.app.shanghai.metro.ui.user.verification;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VerificationLoginActivity_MembersInjector implements MembersInjector<VerificationLoginActivity> {
  private final Provider<VerificationLoginPresenter> presenterProvider;

  public VerificationLoginActivity_MembersInjector(Provider<VerificationLoginPresenter> presenterProvider) {  
    // The assert checks only when Java assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerificationLoginActivity> create(Provider<VerificationLoginPresenter> presenterProvider) {  
    return new VerificationLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerificationLoginActivity instance) {  
    // A null instance is rejected with a NullPointerException instead of being ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
