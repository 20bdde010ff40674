/*
 * Sets the presenter field of DayTicketEffectiveFragment from a provider of
 * DayTicketInvalidPresenter, the same presenter type the invalid-ticket list uses. create and the
 * constructor only store the provider. Each injectMembers call rejects a null fragment with
 * NullPointerException and then asks the provider for a presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DayTicketEffectiveFragment_MembersInjector implements MembersInjector<DayTicketEffectiveFragment> {
    private final Provider<DayTicketInvalidPresenter> presenterProvider;

    public DayTicketEffectiveFragment_MembersInjector(
            Provider<DayTicketInvalidPresenter> presenterProvider
    ) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DayTicketEffectiveFragment> create(
            Provider<DayTicketInvalidPresenter> presenterProvider
    ) {
        return new DayTicketEffectiveFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DayTicketEffectiveFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
