/*
 * Dagger members injector for OpenRidingActivity. It holds a provider of OpenRidingPresenterImpl
 * and, when asked to inject an activity, writes whatever that provider returns into the activity's
 * presenter field.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OpenRidingActivityInjector implements MembersInjector<OpenRidingActivity> {
  private final Provider<OpenRidingPresenterImpl> presenterProvider;

  public OpenRidingActivityInjector(Provider<OpenRidingPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OpenRidingActivity> create(Provider<OpenRidingPresenterImpl> presenterProvider) {
    return new OpenRidingActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OpenRidingActivity instance) {
    injectActivity(instance);
    
  }

/**
 * A null activity is rejected with a NullPointerException before the provider is called, so no
 * presenter is requested for it.
 */
public void injectActivity(OpenRidingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  	instance.presenter = presenterProvider.get();
  }

}
