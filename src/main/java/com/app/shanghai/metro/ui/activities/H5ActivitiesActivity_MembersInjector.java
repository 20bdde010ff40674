package com.app.shanghai.metro.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class H5ActivitiesActivity_MembersInjector implements MembersInjector<H5ActivitiesActivity> {
  private final Provider<H5ActivitiesPresenter> presenterProvider;

  public H5ActivitiesActivity_MembersInjector(Provider<H5ActivitiesPresenter> presenterProvider) {  

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<H5ActivitiesActivity> create(Provider<H5ActivitiesPresenter> presenterProvider) {  
      return new H5ActivitiesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(H5ActivitiesActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
