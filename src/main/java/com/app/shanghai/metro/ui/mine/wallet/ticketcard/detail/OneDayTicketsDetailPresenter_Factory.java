/*
 * Builds the detail presenter for dependency injection. Each get() constructs a new presenter with
 * a repository taken from ticketServiceProvider, passes it through membersInjector for field
 * injection, and then returns it.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OneDayTicketsDetailPresenter_Factory implements Factory<OneDayTicketsDetailPresenter> {
    private final MembersInjector<OneDayTicketsDetailPresenter> membersInjector;
    private final Provider<MetroRepository> ticketServiceProvider;

    public OneDayTicketsDetailPresenter_Factory(MembersInjector<OneDayTicketsDetailPresenter> membersInjector, Provider<MetroRepository> ticketServiceProvider) {
        // These asserts check only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert ticketServiceProvider != null;
        this.ticketServiceProvider = ticketServiceProvider;
    }

    @Override
    public OneDayTicketsDetailPresenter get() {
        // Every call returns a distinct presenter, since nothing here caches. Construction happens
        // before member injection, so the constructor cannot rely on injected fields.
        return MembersInjectors.injectMembers(membersInjector, new OneDayTicketsDetailPresenter(ticketServiceProvider.get()));
    }

    public static Factory<OneDayTicketsDetailPresenter> create(MembersInjector<OneDayTicketsDetailPresenter> membersInjector, Provider<MetroRepository> ticketServiceProvider) {
        return new OneDayTicketsDetailPresenter_Factory(membersInjector, ticketServiceProvider);
    }
}
