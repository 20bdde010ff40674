/*
 * Dagger members injector for OutSuccessActivity. It sets the activity's two @Inject fields,
 * presenter and appBaseInfoUtil, from providers given at construction. Each injectMembers call
 * asks each provider again.
 */
package com.app.shanghai.metro.ui.ticket.outsuccess;

import com.app.shanghai.metro.ui.ticket.insuccess.InsuccessPresenter;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutSuccessActivityMembersInjector implements MembersInjector<OutSuccessActivity> {
  private final Provider<AppBaseInfoUtil> appBaseInfoUtilProvider;
  private final Provider<InsuccessPresenter> presenterProvider;

  public OutSuccessActivityMembersInjector(
      Provider<AppBaseInfoUtil> appBaseInfoUtilProvider,
      Provider<InsuccessPresenter> presenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces later,
    // inside injectMembers.
    assert appBaseInfoUtilProvider != null;
    this.appBaseInfoUtilProvider = appBaseInfoUtilProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OutSuccessActivity> create(
      Provider<AppBaseInfoUtil> appBaseInfoUtilProvider,
      Provider<InsuccessPresenter> presenterProvider) {
    return new OutSuccessActivityMembersInjector(appBaseInfoUtilProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OutSuccessActivity instance) {
    // A null target fails at once with a clear message rather than with a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appBaseInfoUtil = appBaseInfoUtilProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
