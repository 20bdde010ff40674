/*
 * Sets a RidingRecordFragment's presenter from a provider of RidingRecordPresenterImpl. The static
 * create builds the injector, and injectMembers casts the target and delegates to injectFragment.
 * injectFragment throws on null and assigns the provider's current value.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RidingRecordFragmentInjector implements MembersInjector {
  private final Provider<RidingRecordPresenterImpl> provider;

  public RidingRecordFragmentInjector(Provider<RidingRecordPresenterImpl> provider) {
    // Checked only with assertions enabled, so a null provider otherwise surfaces later when
    // injectFragment calls get.
    assert (provider != null);
    this.provider = provider;
  }

  public static MembersInjector<RidingRecordFragment> create(
      Provider<RidingRecordPresenterImpl> provider) {
    return new RidingRecordFragmentInjector(provider);
  }

  public void injectFragment(RidingRecordFragment fragment) {
    if (fragment == null) {      throw new NullPointerException("Cannot inject members into a null reference");    }
    fragment.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object target) {
    injectFragment((RidingRecordFragment) target);
  }
}
