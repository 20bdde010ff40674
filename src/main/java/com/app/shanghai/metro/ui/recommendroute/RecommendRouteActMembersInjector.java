/*
 * Fills the presenter field of a RecommendRouteAct with a value from the supplied provider, as a
 * Dagger members injector. create and the constructor both just wrap the provider, and
 * injectMembers must run on a non-null activity before the activity uses its presenter.
 */
package com.app.shanghai.metro.ui.recommendroute;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendRouteActMembersInjector implements MembersInjector<RecommendRouteAct> {
  private final Provider<RecommendRoutePresenter> presenterProvider;

  public RecommendRouteActMembersInjector(Provider<RecommendRoutePresenter> presenterProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecommendRouteAct> create(Provider<RecommendRoutePresenter> presenterProvider) {  
      return new RecommendRouteActMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecommendRouteAct instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
