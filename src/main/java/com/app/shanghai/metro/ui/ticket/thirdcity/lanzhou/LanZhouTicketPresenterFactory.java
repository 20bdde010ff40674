/*
 * Dagger-style factory for LanZhouTicketPresenter. Each get() builds a new presenter from the
 * repository the provider returns, then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LanZhouTicketPresenterFactory implements Factory<LanZhouTicketPresenter> {
    private final MembersInjector<LanZhouTicketPresenter> membersInjector;

    private final Provider<MetroRepository> modelProvider;

    public LanZhouTicketPresenterFactory(MembersInjector<LanZhouTicketPresenter> membersInjector,
                                         Provider<MetroRepository> modelProvider) {
        // Java assert statements run only when assertions are enabled; otherwise null arguments
        // are stored without a check.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public LanZhouTicketPresenter get() {
        // Nothing is cached, so every call builds and injects a separate presenter.
        return MembersInjectors.injectMembers(membersInjector, new LanZhouTicketPresenter(modelProvider.get()));
    }

    /**
     * Static entry point that does the same work as the constructor.
     */
    public static Factory<LanZhouTicketPresenter> create(MembersInjector<LanZhouTicketPresenter> membersInjector,
                                                   Provider<MetroRepository> modelProvider) {
        return new LanZhouTicketPresenterFactory(membersInjector, modelProvider);
    }
}
