/*
 * Dagger members injector that sets PushSettingActivity.presenter to whatever the presenter
 * provider returns. create is the static entry point that wraps the provider.
 */
package com.app.shanghai.metro.ui.mine.push;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushSettingActivity_MembersInjector implements MembersInjector<PushSettingActivity> {
  private final Provider<PushSettingPresenter> presenterProvider;

  public PushSettingActivity_MembersInjector(Provider<PushSettingPresenter> presenterProvider) {
    // The assert only runs when the JVM has assertions enabled; otherwise a null provider fails
    // later, at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PushSettingActivity> create(Provider<PushSettingPresenter> presenterProvider) {
    return new PushSettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PushSettingActivity instance) {
    // A null activity fails here rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
