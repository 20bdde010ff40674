/*
 * Injects a NingBoOpenFragment by taking a NingBoOpenPresenter from the provider and storing it in
 * the fragment's package-private presenter field. Each injectMembers call asks the provider again,
 * and a null fragment raises NullPointerException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NingBoOpenFragment_MembersInjector implements MembersInjector<NingBoOpenFragment> {
  private final Provider<NingBoOpenPresenter> presenterProvider;

  public NingBoOpenFragment_MembersInjector(Provider<NingBoOpenPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NingBoOpenFragment> create(
      Provider<NingBoOpenPresenter> presenterProvider) {
    return new NingBoOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NingBoOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
