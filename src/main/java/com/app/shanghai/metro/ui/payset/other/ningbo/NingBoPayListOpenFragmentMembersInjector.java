/*
 * Sets the fragment's presenter field from a Dagger Provider, so each injection gets whatever
 * instance that provider returns. create wraps the provider, and injectMembers writes the field
 * directly, which is why presenter cannot be private.
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NingBoPayListOpenFragmentMembersInjector implements MembersInjector<NingBoPayListOpenFragment> {
  private final Provider<NingBoPayListPresenter> presenterProvider;

  public NingBoPayListOpenFragmentMembersInjector(Provider<NingBoPayListPresenter> presenterProvider) {    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NingBoPayListOpenFragment> create(Provider<NingBoPayListPresenter> presenterProvider) {    return new NingBoPayListOpenFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NingBoPayListOpenFragment instance) {
    // A null fragment fails at once with NullPointerException, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
