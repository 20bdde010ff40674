package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter from the provider.
 */
public final class ChargeBackAct_MembersInjector implements MembersInjector<ChargeBackAct> {
  private final Provider<ChargeBackPresenterImpl> presenterProvider_;

  public ChargeBackAct_MembersInjector(Provider<ChargeBackPresenterImpl> presenterProvider_) {
    assert presenterProvider_ != null;
    this.presenterProvider_ = presenterProvider_;
  }

  public static MembersInjector<ChargeBackAct> create(Provider<ChargeBackPresenterImpl> presenterProvider_) {
    return new ChargeBackAct_MembersInjector(presenterProvider_);
  }

  @Override
  public void injectMembers(ChargeBackAct instance) {
    // A null instance is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider_.get();
  }
}
