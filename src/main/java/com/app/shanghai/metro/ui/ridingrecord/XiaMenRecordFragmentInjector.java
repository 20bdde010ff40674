/*
 * Gives a XiaMenRecordFragment its presenter from a provider. create wraps the provider,
 * injectMembers casts the target and delegates, and injectFragment throws on null before assigning
 * the value the provider returns.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XiaMenRecordFragmentInjector implements MembersInjector {
  private final Provider<RidingRecordPresenterImpl> provider;

  public XiaMenRecordFragmentInjector(Provider<RidingRecordPresenterImpl> provider) {
    // The check runs only with assertions enabled, so a null provider otherwise fails later inside
    // injectFragment.
    assert (provider != null);
    this.provider = provider;
  }

  public static MembersInjector<XiaMenRecordFragment> create(
      Provider<RidingRecordPresenterImpl> provider) {
    return new XiaMenRecordFragmentInjector(provider);
  }

  public void injectFragment(XiaMenRecordFragment fragment) {
    if (fragment == null) {      throw new NullPointerException("Cannot inject members into a null reference");    }
    fragment.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object target) {
    injectFragment((XiaMenRecordFragment) target);
  }
}
