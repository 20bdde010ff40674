/*
 * Sets the fragment's presenter field from a provider, which is why that field is not private.
 * Each injection pulls a fresh value from the provider. A null instance is rejected with
 * NullPointerException before the provider is touched.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangZhouOpenFragment_MembersInjector implements MembersInjector<ChangZhouOpenFragment> {
  private final Provider<ChangZhouOpenPresenter> presenterProvider;

  public ChangZhouOpenFragment_MembersInjector(Provider<ChangZhouOpenPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChangZhouOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly; createPresenter later attaches the fragment to this presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ChangZhouOpenFragment> create(Provider<ChangZhouOpenPresenter> presenterProvider) {
    return new ChangZhouOpenFragment_MembersInjector(presenterProvider);
  }

}
