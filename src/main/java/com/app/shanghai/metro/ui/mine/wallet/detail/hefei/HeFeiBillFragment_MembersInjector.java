/*
 * Fills HeFeiBillFragment's presenter field from a Provider of HeFeiBillPresenter. injectMembers
 * rejects a null fragment with NullPointerException and otherwise assigns whatever provider.get()
 * returns.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HeFeiBillFragment_MembersInjector implements MembersInjector<HeFeiBillFragment> {
  private final Provider<HeFeiBillPresenter> provider;

  public HeFeiBillFragment_MembersInjector(Provider<HeFeiBillPresenter> provider) {
    // This null check runs only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<HeFeiBillFragment> create(Provider<HeFeiBillPresenter> provider) {
    return new HeFeiBillFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(HeFeiBillFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }instance.presenter = provider.get();
  }
}
