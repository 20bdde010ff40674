/*
 * Dagger-style members injector for ThirdCityCommonOpenActivity. Each injectMembers call sets the
 * activity's presenter field from the given provider.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdCityCommonOpenActivity_MembersInjector implements MembersInjector<ThirdCityCommonOpenActivity> {
  private final Provider<ThirdCityTicketModule> componentProvider;

  public ThirdCityCommonOpenActivity_MembersInjector(Provider<ThirdCityTicketModule> componentProvider) {
    // A Java assert runs only when assertions are enabled, so normally a null provider is accepted
    // here.
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  public static MembersInjector<ThirdCityCommonOpenActivity> create(Provider<ThirdCityTicketModule> componentProvider) {
    return new ThirdCityCommonOpenActivity_MembersInjector(componentProvider);
  }

  @Override
  public void injectMembers(ThirdCityCommonOpenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get(), so whether activities share one presenter depends on the
    // provider's scope.
    instance.presenter = componentProvider.get();
  }
}
