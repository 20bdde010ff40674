/*
 * Fills HangZhouPayListOpenFragment's package-private presenter field from a Provider. create
 * builds the injector, and injectMembers casts its argument and delegates to injectFragment, which
 * calls the provider's get on each injection.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies the presenter into HangZhouPayListOpenFragment.presenter from its provider.
 */
public final class HangZhouPayListOpenFragment_MembersInjector implements MembersInjector {
  private final Provider<HangZhouPayListPresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFragment((HangZhouPayListOpenFragment) instance);
  }

  public HangZhouPayListOpenFragment_MembersInjector(Provider<HangZhouPayListPresenter> presenterProvider) { 
    // The assert only takes effect when assertions are enabled. Otherwise a null provider is
    // stored and fails at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HangZhouPayListOpenFragment> create(Provider<HangZhouPayListPresenter> presenterProvider) { 
      return new HangZhouPayListOpenFragment_MembersInjector(presenterProvider);
  }

  public void injectFragment(HangZhouPayListOpenFragment instance) { 
    // A null target is rejected with an explicit message before any field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
