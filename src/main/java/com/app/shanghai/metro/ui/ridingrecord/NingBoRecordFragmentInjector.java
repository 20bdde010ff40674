/*
 * Fills the presenter field of a NingBoRecordFragment from a provider. create wraps the provider.
 * injectMembers casts its argument and hands it to injectFragment, which rejects null and assigns
 * whatever the provider returns on that call.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NingBoRecordFragmentInjector implements MembersInjector {
  private final Provider<RidingRecordPresenterImpl> provider;

  public NingBoRecordFragmentInjector(Provider<RidingRecordPresenterImpl> provider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is kept and
    // fails at the first injection.
    assert (provider != null);
    this.provider = provider;
  }

  public static MembersInjector<NingBoRecordFragment> create(
      Provider<RidingRecordPresenterImpl> provider) {
    return new NingBoRecordFragmentInjector(provider);
  }

  public void injectFragment(NingBoRecordFragment fragment) {
    if (fragment == null) {      throw new NullPointerException("Cannot inject members into a null reference");    }
    // A non-fragment target passed to injectMembers fails at the cast before reaching this line.
    fragment.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object target) {
    injectFragment((NingBoRecordFragment) target);
  }
}
