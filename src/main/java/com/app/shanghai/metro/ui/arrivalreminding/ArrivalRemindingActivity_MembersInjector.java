package com.app.shanghai.metro.ui.arrivalreminding;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ArrivalRemindingActivity_MembersInjector
    implements MembersInjector<ArrivalRemindingActivity> {
  private final Provider<ArrivalRemindingPresenter> presenterProvider;

  public ArrivalRemindingActivity_MembersInjector(Provider<ArrivalRemindingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArrivalRemindingActivity> create(
      Provider<ArrivalRemindingPresenter> presenterProvider) {
    return new ArrivalRemindingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ArrivalRemindingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
