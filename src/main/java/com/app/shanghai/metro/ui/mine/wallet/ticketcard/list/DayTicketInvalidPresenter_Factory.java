/*
 * Builds a DayTicketInvalidPresenter on each get call by passing the repository from
 * serviceProvider to the constructor and then running the members injector over the new object.
 * Nothing is cached, so two get calls yield two presenters, each with whatever repository the
 * provider returns. The constructor's asserts check the two dependencies only when assertions are
 * enabled.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DayTicketInvalidPresenter_Factory implements Factory<DayTicketInvalidPresenter> {
    private final MembersInjector<DayTicketInvalidPresenter> membersInjector;
    private final Provider<MetroRepository> serviceProvider;

    public DayTicketInvalidPresenter_Factory(
            MembersInjector<DayTicketInvalidPresenter> membersInjector,
            Provider<MetroRepository> serviceProvider
    ) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public DayTicketInvalidPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new DayTicketInvalidPresenter(serviceProvider.get()));
    }

    public static Factory<DayTicketInvalidPresenter> create(
            MembersInjector<DayTicketInvalidPresenter> membersInjector,
            Provider<MetroRepository> serviceProvider ) {
        return new DayTicketInvalidPresenter_Factory(membersInjector, serviceProvider);
    }
}
