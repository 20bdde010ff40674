/*
 * Dagger member injector for MyAchievenemtActivity. It holds a provider of MyAchievenemtPresenter,
 * and on each injectMembers call it asks that provider for a presenter and stores it in the
 * activity's presenter field. A null activity is rejected with a NullPointerException before the
 * provider is used.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAchievenemtActivity_MembersInjector implements MembersInjector<MyAchievenemtActivity> {
  private final Provider<MyAchievenemtPresenter> presenterProvider;

  public MyAchievenemtActivity_MembersInjector(Provider<MyAchievenemtPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAchievenemtActivity> create(Provider<MyAchievenemtPresenter> presenterProvider) {
      return new MyAchievenemtActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyAchievenemtActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
