/*
 * Dagger members injector for ThridOpenRidingActivity. It sets the activity's presenter field to
 * the TicketOpenPresenter that its provider returns.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThridOpenRidingActivityInjector implements MembersInjector<ThridOpenRidingActivity> {
  private final Provider<TicketOpenPresenter> presenterProvider;

  public ThridOpenRidingActivityInjector(Provider<TicketOpenPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThridOpenRidingActivity> create(Provider<TicketOpenPresenter> presenterProvider) {
    return new ThridOpenRidingActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThridOpenRidingActivity instance) {
    injectActivity(instance);
    
  }

/**
 * A null activity throws NullPointerException before the provider is called, so no presenter is
 * requested for it.
 */
public void injectActivity(ThridOpenRidingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  	instance.presenter = presenterProvider.get();
  }

}
