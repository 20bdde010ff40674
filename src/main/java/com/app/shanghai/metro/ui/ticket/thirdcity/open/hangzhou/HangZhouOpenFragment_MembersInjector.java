/*
 * Fills HangZhouOpenFragment's presenter field from a Provider. injectMembers delegates to
 * injectPresenter, which throws NullPointerException for a null fragment and otherwise assigns
 * presenterProvider.get(). The fragment's createPresenter relies on this having run first.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HangZhouOpenFragment_MembersInjector implements MembersInjector<HangZhouOpenFragment> {
  private final Provider<HangZhouOpenPresenter> presenterProvider;
  @Override
  public void injectMembers(HangZhouOpenFragment instance) {
    injectPresenter(instance);
  }

  public  HangZhouOpenFragment_MembersInjector(Provider<HangZhouOpenPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HangZhouOpenFragment> create(Provider<HangZhouOpenPresenter> presenterProvider) {
    return new HangZhouOpenFragment_MembersInjector(presenterProvider);
  }

  public void injectPresenter(HangZhouOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which only works because this class shares the
    // fragment's package.
    instance.presenter = presenterProvider.get();
  }
}
