/*
 * Fills the routePresenter field of a RecommendRouteDetailAct with a RouteActionHandler from the
 * supplied provider, as a Dagger members injector. injectMembers rejects a null activity and asks
 * the provider once per call.
 */
package com.app.shanghai.metro.ui.recommendroute;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendRouteDetailActMembersInjector implements MembersInjector<RecommendRouteDetailAct> {
  private final Provider<RouteActionHandler> presenterProvider;

  public RecommendRouteDetailActMembersInjector(Provider<RouteActionHandler> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecommendRouteDetailAct> create(Provider<RouteActionHandler> presenterProvider) {  
      return new RecommendRouteDetailActMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecommendRouteDetailAct instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.routePresenter = presenterProvider.get();
  }
}
