/*
 * Supplies the fragment's presenter field from a provider; this must happen before
 * createPresenter, which attaches the view to that field.
 */
package com.app.shanghai.metro.ui.payset.other.qingdao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QingDaoPayListOpenFragment_MembersInjector implements MembersInjector<QingDaoPayListOpenFragment> {
  private final Provider<QingDaoPayPresenter> presenterProvider;

  public QingDaoPayListOpenFragment_MembersInjector(Provider<QingDaoPayPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QingDaoPayListOpenFragment> create(Provider<QingDaoPayPresenter> presenterProvider) {  
      return new QingDaoPayListOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QingDaoPayListOpenFragment instance) {  
    // A null fragment fails with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes whatever the provider returns, so whether fragments share a presenter
    // depends on that provider.
    instance.presenter = presenterProvider.get();
  }
}
