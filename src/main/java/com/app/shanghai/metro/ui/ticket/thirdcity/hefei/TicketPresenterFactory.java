/*
 * Builds TicketQrPresenter instances for injection. Each get() constructs a presenter with a
 * MetroRepository from the provider, runs the members injector on it and returns it. The static
 * create is the entry point for building the factory.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TicketPresenterFactory implements Factory<TicketQrPresenter> {
    private final MembersInjector<TicketQrPresenter> membersInjector;
    private final Provider<MetroRepository> modelProvider;

    public TicketPresenterFactory(MembersInjector<TicketQrPresenter> membersInjector, Provider<MetroRepository> modelProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public TicketQrPresenter get() {
        // Construction comes first, then member injection, so injected fields are set after the
        // constructor has run.
        return MembersInjectors.injectMembers(this.membersInjector, new TicketQrPresenter(this.modelProvider.get()));
    }

    public static Factory<TicketQrPresenter> create(MembersInjector<TicketQrPresenter> membersInjector, Provider<MetroRepository> modelProvider) {
        return new TicketPresenterFactory(membersInjector, modelProvider);
    }
}
