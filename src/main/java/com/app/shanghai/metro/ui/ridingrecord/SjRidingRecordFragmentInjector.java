/*
 * Assigns the presenter of an SjRidingRecordFragment from a provider of RidingRecordPresenterImpl.
 * create returns a new injector around the provider, and injectMembers casts the target and calls
 * injectFragment. injectFragment throws on a null fragment and stores the provider's value.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SjRidingRecordFragmentInjector implements MembersInjector {
  private final Provider<RidingRecordPresenterImpl> provider;

  public SjRidingRecordFragmentInjector(Provider<RidingRecordPresenterImpl> provider) {
    // This assert applies only when assertions are enabled; otherwise a null provider is stored
    // and fails at first use.
    assert (provider != null);
    this.provider = provider;
  }

  public static MembersInjector<SjRidingRecordFragment> create(
      Provider<RidingRecordPresenterImpl> provider) {
    return new SjRidingRecordFragmentInjector(provider);
  }

  public void injectFragment(SjRidingRecordFragment fragment) {
    if (fragment == null) {      throw new NullPointerException("Cannot inject members into a null reference");    }
    fragment.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object target) {
    injectFragment((SjRidingRecordFragment) target);
  }
}
