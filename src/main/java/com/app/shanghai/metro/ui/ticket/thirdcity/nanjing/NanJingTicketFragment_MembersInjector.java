/*
 * Dagger members injector that sets the presenter field of a NanJingTicketFragment from a
 * provider. It only writes the field and calls nothing on the fragment. A null fragment is
 * rejected with NullPointerException. Each injectMembers call asks the provider again, so this
 * class itself shares or caches nothing.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import dagger.MembersInjector;

public final class NanJingTicketFragment_MembersInjector implements MembersInjector<NanJingTicketFragment> {
  private final javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketPresenter> presenterProvider;  

  public NanJingTicketFragment_MembersInjector(javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketPresenter> presenterProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider goes unnoticed
    // until get() is called during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NanJingTicketFragment> create(javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketPresenter> presenterProvider) {  
      return new NanJingTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NanJingTicketFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
