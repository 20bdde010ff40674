package com.app.shanghai.metro.ui.recommendroute;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RecommendRoutePresenter_Factory implements Factory<RecommendRoutePresenter> {
  private final MembersInjector<RecommendRoutePresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public RecommendRoutePresenter_Factory(MembersInjector<RecommendRoutePresenter> membersInjector, Provider<MetroRepository> apiProvider) {  

    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RecommendRoutePresenter get() {  
    return newInstance();
  }

  public RecommendRoutePresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new RecommendRoutePresenter(apiProvider.get()));
  }

  public static Factory<RecommendRoutePresenter> create(MembersInjector<RecommendRoutePresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
      return new RecommendRoutePresenter_Factory(membersInjector, apiProvider);
  }
}
