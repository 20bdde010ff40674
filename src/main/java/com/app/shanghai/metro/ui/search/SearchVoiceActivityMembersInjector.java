/*
 * Gives SearchVoiceActivity a RouteSearchPresenter by assigning its presenter field from the
 * provider whenever injectMembers runs. Passing null throws NullPointerException without calling
 * the provider. The assertion in the constructor is active only when Java assertions are enabled,
 * and create is a static alias for the constructor.
 */
package com.app.shanghai.metro.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchVoiceActivityMembersInjector implements MembersInjector<SearchVoiceActivity> {
  private final Provider<RouteSearchPresenter> presenterProvider;

  public SearchVoiceActivityMembersInjector(Provider<RouteSearchPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchVoiceActivity> create(
      Provider<RouteSearchPresenter> presenterProvider) {
    return new SearchVoiceActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchVoiceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
