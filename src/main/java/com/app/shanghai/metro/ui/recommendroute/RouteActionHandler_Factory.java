package com.app.shanghai.metro.ui.recommendroute;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RouteActionHandler_Factory implements Factory<RouteActionHandler> {
  private final MembersInjector<RouteActionHandler> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public RouteActionHandler_Factory(MembersInjector<RouteActionHandler> membersInjector, Provider<MetroRepository> apiProvider) {  

    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RouteActionHandler get() {  
    return newInstance();
  }

  public RouteActionHandler newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new RouteActionHandler(apiProvider.get()));
  }

  public static Factory<RouteActionHandler> create(MembersInjector<RouteActionHandler> membersInjector, Provider<MetroRepository> apiProvider) {  
      return new RouteActionHandler_Factory(membersInjector, apiProvider);
  }
}
