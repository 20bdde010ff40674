package com.app.shanghai.metro.ui;

import com.app.shanghai.metro.ui.ticket.open.PayTypePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of a YLTestAct from the provider it was created with; each injection
 * asks the provider again.
 */
public final class YLTestAct_MembersInjector implements MembersInjector<YLTestAct> {
  private final Provider<PayTypePresenterImpl> presenterProvider;

  public YLTestAct_MembersInjector(Provider<PayTypePresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<YLTestAct> create(Provider<PayTypePresenterImpl> presenterProvider) {
    return new YLTestAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(YLTestAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
