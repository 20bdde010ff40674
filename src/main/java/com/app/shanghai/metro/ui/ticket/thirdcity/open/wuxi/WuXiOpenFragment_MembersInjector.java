/*
 * Sets WuXiOpenFragment's presenter field to whatever its Provider returns on each injection; the
 * fragment reads that field in createPresenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WuXiOpenFragment_MembersInjector implements MembersInjector<WuXiOpenFragment> {
  private final Provider<WuXiOpenPresenter> presenterProvider;

  public WuXiOpenFragment_MembersInjector(
      Provider<WuXiOpenPresenter> presenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider fails later,
    // at injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WuXiOpenFragment> create(
      Provider<WuXiOpenPresenter> presenterProvider) {
    return new WuXiOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WuXiOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
