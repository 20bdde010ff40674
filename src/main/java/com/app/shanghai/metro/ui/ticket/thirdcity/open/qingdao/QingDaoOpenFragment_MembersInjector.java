/*
 * Fills QingDaoOpenFragment's @Inject presenter field from a Dagger Provider. create only wraps
 * the provider. injectMembers throws a NullPointerException for a null fragment and otherwise
 * assigns presenterProvider.get(), so the fragment keeps whatever instance the provider returns at
 * that moment.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the injected presenter into the fragment; it must run before createPresenter, which uses
 * presenter straight away.
 */
public final class QingDaoOpenFragment_MembersInjector
    implements MembersInjector<QingDaoOpenFragment> {
  private final Provider<QingDaoOpenPresenter> presenterProvider;

  public QingDaoOpenFragment_MembersInjector(Provider<QingDaoOpenPresenter> presenterProvider) {
    // The assert only checks the provider when assertions are enabled. Otherwise a null provider
    // fails later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QingDaoOpenFragment> create(
      Provider<QingDaoOpenPresenter> presenterProvider) {
    return new QingDaoOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QingDaoOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
