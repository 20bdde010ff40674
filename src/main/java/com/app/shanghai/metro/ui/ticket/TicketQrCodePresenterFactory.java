/*
 * A Dagger factory for TicketQrCodePresenter. Each get() builds a new presenter around the
 * repository from dataManagerProvider, then runs membersInjector on it before returning it.
 * newInstance is a static shortcut to the constructor. The null checks in the constructor run only
 * when Java assertions are enabled.
 */
package com.app.shanghai.metro.ui.ticket;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TicketQrCodePresenterFactory implements Factory<TicketQrCodePresenter> {
  private final MembersInjector< TicketQrCodePresenter > membersInjector;

  private final Provider<MetroRepository> dataManagerProvider;

  public TicketQrCodePresenterFactory(MembersInjector< TicketQrCodePresenter > membersInjector, Provider<MetroRepository> dataManagerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TicketQrCodePresenter get() {  
    return MembersInjectors.injectMembers(
      membersInjector, new TicketQrCodePresenter(dataManagerProvider.get())
    );
  }

  public static Factory<TicketQrCodePresenter> newInstance(MembersInjector< TicketQrCodePresenter> membersInjector, Provider<MetroRepository> dataManagerProvider) {  
    return new TicketQrCodePresenterFactory(membersInjector, dataManagerProvider);
  }
}
