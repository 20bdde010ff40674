/*
 * Lets Dagger fill the fragment's presenter field: injectMembers takes a presenter from the
 * provider and assigns it, and a null instance throws NullPointerException.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangZhouPayListOpenFragment_MembersInjector implements MembersInjector<ChangZhouPayListOpenFragment> {
  private final Provider<ChangZhouPayListOpenPresenter> presenterProvider;

  public ChangZhouPayListOpenFragment_MembersInjector(Provider<ChangZhouPayListOpenPresenter> presenterProvider) {
    // The assert runs only when JVM assertions are enabled; otherwise a null provider surfaces
    // later, at injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangZhouPayListOpenFragment> create(Provider<ChangZhouPayListOpenPresenter> presenterProvider) {
    return new ChangZhouPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangZhouPayListOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
