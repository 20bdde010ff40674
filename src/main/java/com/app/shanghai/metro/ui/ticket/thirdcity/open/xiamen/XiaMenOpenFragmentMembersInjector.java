/*
 * Dagger members injector that sets the fragment's package-private presenter field from a
 * provider; the fragment cannot build its presenter until this has run.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XiaMenOpenFragmentMembersInjector
    implements MembersInjector<XiaMenOpenFragment> {
  private final Provider<XiaMenOpenPresenter> presenterProvider;

  public XiaMenOpenFragmentMembersInjector(Provider<XiaMenOpenPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<XiaMenOpenFragment> create(
      Provider<XiaMenOpenPresenter> presenterProvider) {
    return new XiaMenOpenFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(XiaMenOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on each call; whether that value is new or shared depends on
    // the provider.
    instance.presenter = presenterProvider.get();
  }
}
