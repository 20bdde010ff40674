/*
 * Dagger injector for XuZhouOpenFragment: it fills the fragment's presenter field from a provider,
 * which is how the fragment has a presenter before createPresenter attaches the view.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XuZhouOpenFragment_MembersInjector implements MembersInjector<XuZhouOpenFragment> {
  private final Provider<XuZhouOpenPresenter> presenterProvider;

  public XuZhouOpenFragment_MembersInjector(Provider<XuZhouOpenPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<XuZhouOpenFragment> newMembersInjector(
      Provider<XuZhouOpenPresenter> presenterProvider) {
    return new XuZhouOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(XuZhouOpenFragment instance) {
    // A null fragment fails at once with a clear NullPointerException instead of at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectFragment(instance);
  }

  public void injectFragment(XuZhouOpenFragment instance) {
    instance.presenter = presenterProvider.get();
  }
}
