/*
 * Gives a ShoppingFragment its presenter. Each injectMembers call asks the provider once and
 * writes the value into the fragment's presenter field. The fragment must already exist, and a
 * null fragment throws.
 */
package com.app.shanghai.metro.ui.shopping;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingFragment_MembersInjector implements MembersInjector<ShoppingFragment> {
  private final Provider<ShoppingPresenterImpl> presenterProvider;

  public ShoppingFragment_MembersInjector(Provider<ShoppingPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShoppingFragment> create(Provider<ShoppingPresenterImpl> presenterProvider) {
    return new ShoppingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShoppingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
