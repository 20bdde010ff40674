/*
 * Injects the activity's presenter from a provider. create wraps the constructor, and
 * injectMembers delegates to injectActivity, which rejects a null activity and then fills
 * presenter.
 */
package com.app.shanghai.metro.ui.stationdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationDetailsActivity_MembersInjector implements MembersInjector<StationDetailsActivity> {
  private final Provider<StationDetailsPresenter> presenterProvider;

  public StationDetailsActivity_MembersInjector(Provider<StationDetailsPresenter> presenterProvider) {  
    // The assert only runs when assertions are enabled. Otherwise a null provider is stored and
    // the failure appears at the first injection, when get is called.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StationDetailsActivity> create(Provider<StationDetailsPresenter> presenterProvider) {  
      return new StationDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StationDetailsActivity instance) {  
    injectActivity(instance);
  }

  public void injectActivity(StationDetailsActivity activity){
	  if (activity == null) {
	    throw new NullPointerException("Cannot inject members into a null reference");
	  }
	  // get is called once per injection, so injecting twice asks the provider twice.
	  activity.presenter = presenterProvider.get();
  }
}
