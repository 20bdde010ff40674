package com.app.shanghai.metro.ui.infolist;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InfoListAct_MembersInjector implements MembersInjector<InfoListAct> {
  private final Provider<InfoListPresenter> presenterProvider;

  public InfoListAct_MembersInjector(Provider<InfoListPresenter> presenterProvider) {  

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InfoListAct> create(Provider<InfoListPresenter> presenterProvider) {  
      return new InfoListAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InfoListAct instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
