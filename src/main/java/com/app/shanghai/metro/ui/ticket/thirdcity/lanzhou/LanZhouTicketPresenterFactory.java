package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.internal.MembersInjectors;
import dagger.internal.b;

/**
 * Builds LanZhouTicketPresenter from the repository provider, then runs the members injector on
 * the new instance.
 */
public final class LanZhouTicketPresenterFactory implements b<LanZhouTicketPresenter> {
    private final dagger.a_2<LanZhouTicketPresenter> membersInjector;

    private final javax.a.a_2<MetroRepository> modelProvider;

    public LanZhouTicketPresenterFactory(dagger.a_2<LanZhouTicketPresenter> membersInjector,
                                         javax.a.a_2<MetroRepository> modelProvider) {
        // These asserts only run when assertions are enabled; otherwise a null argument is stored
        // without a check.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public LanZhouTicketPresenter get() {
        // The presenter gets a new repository from the provider and is injected before it is
        // returned.
        return MembersInjectors.a(membersInjector, new LanZhouTicketPresenter(modelProvider.get()));
    }

    public static b<LanZhouTicketPresenter> create(dagger.a_2<LanZhouTicketPresenter> membersInjector,
                                                   javax.a.a_2<MetroRepository> modelProvider) {
        return new LanZhouTicketPresenterFactory(membersInjector, modelProvider);
    }
}
