package com.app.shanghai.metro.ui.arrivalreminding;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectDownStationActivity_MembersInjector
    implements MembersInjector<SelectDownStationActivity> {
  private final Provider<SelectDownStationPresenter> presenterProvider;

  public SelectDownStationActivity_MembersInjector(Provider<SelectDownStationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectDownStationActivity> create(
      Provider<SelectDownStationPresenter> presenterProvider) {
    return new SelectDownStationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectDownStationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
