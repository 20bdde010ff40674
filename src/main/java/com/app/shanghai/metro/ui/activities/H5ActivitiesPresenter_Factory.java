package com.app.shanghai.metro.ui.activities;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class H5ActivitiesPresenter_Factory implements Factory<H5ActivitiesPresenter> {
  private final MembersInjector<H5ActivitiesPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public H5ActivitiesPresenter_Factory(MembersInjector<H5ActivitiesPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  

    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public H5ActivitiesPresenter get() {  
    return newInstance();
  }

  public H5ActivitiesPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new H5ActivitiesPresenter(apiProvider.get()));
  }

  public static Factory<H5ActivitiesPresenter> create(MembersInjector<H5ActivitiesPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
      return new H5ActivitiesPresenter_Factory(membersInjector, apiProvider);
  }
}
