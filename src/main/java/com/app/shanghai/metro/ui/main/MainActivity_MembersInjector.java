/*
 * Fills MainActivity's presenter and baseInfoUtil fields from two providers. create only wraps the
 * constructor. injectMembers needs a non-null activity and asks each provider again on every call,
 * so the activity gets whatever instance the provider returns at that moment.
 */
package com.app.shanghai.metro.ui.main;

import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenterImpl> presenterProvider;

  private final Provider<AppBaseInfoUtil> appInfoUtilProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenterImpl> presenterProvider,
      Provider<AppBaseInfoUtil> appInfoUtilProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider shows
    // up later as a NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert appInfoUtilProvider != null;
    this.appInfoUtilProvider = appInfoUtilProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenterImpl> presenterProvider,
      Provider<AppBaseInfoUtil> appInfoUtilProvider) {
    return new MainActivity_MembersInjector(presenterProvider, appInfoUtilProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.baseInfoUtil = appInfoUtilProvider.get();
  }
}
