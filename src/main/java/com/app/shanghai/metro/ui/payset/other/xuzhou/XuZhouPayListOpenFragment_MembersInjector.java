/*
 * Fills the fragment's @Inject presenter field by calling the provider's get on each injectMembers
 * call.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XuZhouPayListOpenFragment_MembersInjector implements MembersInjector<XuZhouPayListOpenFragment> {
  private final Provider<XuZhouPayPresenter> presenterProvider;

  public XuZhouPayListOpenFragment_MembersInjector(Provider<XuZhouPayPresenter> presenterProvider) {
    // The assert runs only with Java assertions enabled; otherwise a null provider fails at the
    // first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<XuZhouPayListOpenFragment> create(
      Provider<XuZhouPayPresenter> presenterProvider) {
    return new XuZhouPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(XuZhouPayListOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
