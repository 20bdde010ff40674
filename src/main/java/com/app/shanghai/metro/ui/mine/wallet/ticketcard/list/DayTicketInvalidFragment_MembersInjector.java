/*
 * Fills DayTicketInvalidFragment's presenter field, the one createPresenter later attaches, from
 * the stored provider. Each injectMembers call rejects a null fragment with NullPointerException
 * and then takes one presenter from the provider. The constructor's assert checks the provider
 * only when assertions are enabled.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DayTicketInvalidFragment_MembersInjector implements MembersInjector<DayTicketInvalidFragment> {
    private final Provider<DayTicketInvalidPresenter> presenterProvider;

    public DayTicketInvalidFragment_MembersInjector(
            Provider<DayTicketInvalidPresenter> presenterProvider
    ) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DayTicketInvalidFragment> create(
            Provider<DayTicketInvalidPresenter> presenterProvider
    ) {
        return new DayTicketInvalidFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DayTicketInvalidFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
