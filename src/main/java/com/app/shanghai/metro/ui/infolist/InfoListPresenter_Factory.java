package com.app.shanghai.metro.ui.infolist;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class InfoListPresenter_Factory implements Factory<InfoListPresenter> {
  private final MembersInjector<InfoListPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public InfoListPresenter_Factory(MembersInjector<InfoListPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  

    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public InfoListPresenter get() {  
    return newInstance();
  }

  public InfoListPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new InfoListPresenter(apiProvider.get()));
  }

  public static Factory<InfoListPresenter> create(MembersInjector<InfoListPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
      return new InfoListPresenter_Factory(membersInjector, apiProvider);
  }
}
