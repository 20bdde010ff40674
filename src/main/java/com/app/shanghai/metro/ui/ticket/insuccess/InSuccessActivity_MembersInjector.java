/*
 * Dagger members injector for InSuccessActivity. It holds providers for AppBaseInfoUtil and the
 * presenter, and injectMembers writes the value from each into the activity's package-visible
 * fields. The asserts reject null providers only when assertions are enabled. A null activity
 * throws NullPointerException before any field is touched.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InSuccessActivity_MembersInjector implements MembersInjector<InSuccessActivity> {
  private final Provider<AppBaseInfoUtil> appBaseInfoUtilProvider;

  private final Provider<InsuccessPresenter> presenterProvider;

  public InSuccessActivity_MembersInjector(
      Provider<AppBaseInfoUtil> appBaseInfoUtilProvider,
      Provider<InsuccessPresenter> presenterProvider) {
    assert appBaseInfoUtilProvider != null;
    this.appBaseInfoUtilProvider = appBaseInfoUtilProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InSuccessActivity> create(
      Provider<AppBaseInfoUtil> appBaseInfoUtilProvider,
      Provider<InsuccessPresenter> presenterProvider) {
    return new InSuccessActivity_MembersInjector(appBaseInfoUtilProvider, presenterProvider);
  }

  @Override
  public void injectMembers(InSuccessActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appBaseInfoUtil = appBaseInfoUtilProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
