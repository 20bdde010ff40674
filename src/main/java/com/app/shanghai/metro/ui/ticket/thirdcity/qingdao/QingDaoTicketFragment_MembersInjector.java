/*
 * Sets the presenter field of a QingDaoTicketFragment from a Dagger Provider. create builds the
 * injector, and injectMembers hands each fragment to injectFragment, which rejects null and then
 * asks the provider for a presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QingDaoTicketFragment_MembersInjector implements MembersInjector<QingDaoTicketFragment> {
  private final Provider<QingDaoTicketPresenter> presenterProvider;

  public QingDaoTicketFragment_MembersInjector(Provider<QingDaoTicketPresenter> presenterProvider) {
    // The assert only runs with assertions enabled; otherwise a null provider is kept and fails at
    // the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QingDaoTicketFragment> create(Provider<QingDaoTicketPresenter> presenterProvider) {
    return new QingDaoTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QingDaoTicketFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(QingDaoTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
