/*
 * Puts a ShareBikeTotalPresenter from its provider into ShareBikeTotalActivity's presenter field.
 * A null activity is rejected with NullPointerException. Each injectMembers call asks the provider
 * again, so whether the same presenter comes back depends on that provider.
 */
package com.app.shanghai.metro.ui.sharebike;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareBikeTotalActivity_MembersInjector implements MembersInjector<ShareBikeTotalActivity> {
  private final Provider<ShareBikeTotalPresenter> presenterProvider;

  public ShareBikeTotalActivity_MembersInjector(Provider<ShareBikeTotalPresenter> presenterProvider) {  

    // Java assertions are off by default at runtime, so this check usually does not run.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareBikeTotalActivity> create(Provider<ShareBikeTotalPresenter> presenterProvider) {  
      return new ShareBikeTotalActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareBikeTotalActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
