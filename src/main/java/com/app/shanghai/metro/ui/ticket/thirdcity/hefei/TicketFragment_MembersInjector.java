/*
 * Sets the presenter field on a HeFeiTicketFragment from a provider, taking a fresh value from the
 * provider on each injection. A null fragment throws a NullPointerException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TicketFragment_MembersInjector implements MembersInjector<HeFeiTicketFragment> {
    private final Provider<TicketQrPresenter> presenterProvider;

    public TicketFragment_MembersInjector(Provider<TicketQrPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HeFeiTicketFragment> create(Provider<TicketQrPresenter> presenterProvider) {
        return new TicketFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HeFeiTicketFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The field must not be private, because this class assigns it directly.
            instance.ticketPresenter = this.presenterProvider.get();
        }
    }
}
