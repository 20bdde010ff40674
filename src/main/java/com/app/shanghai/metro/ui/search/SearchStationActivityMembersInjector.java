/*
 * Fills SearchStationActivity's presenter field with a StationSearchPresenter taken from the
 * provider on each injectMembers call. A null activity raises NullPointerException before the
 * provider is touched. The constructor's null assertion only runs with Java assertions enabled,
 * and create just wraps the constructor.
 */
package com.app.shanghai.metro.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchStationActivityMembersInjector implements MembersInjector<SearchStationActivity> {
  private final Provider<StationSearchPresenter> presenterProvider;

  public SearchStationActivityMembersInjector(Provider<StationSearchPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchStationActivity> create(
      Provider<StationSearchPresenter> presenterProvider) {
    return new SearchStationActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchStationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
