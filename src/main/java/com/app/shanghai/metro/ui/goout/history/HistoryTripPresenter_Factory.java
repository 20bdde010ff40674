/*
 * Dagger factory that builds a HistoryTripPresenter around a MetroRepository taken from its
 * provider, then runs the members injector on the new instance. Each get call constructs a new
 * presenter, and create is the static entry point that builds the factory.
 */
package com.app.shanghai.metro.ui.goout.history;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class HistoryTripPresenter_Factory implements Factory<HistoryTripPresenter> {
    private final MembersInjector<HistoryTripPresenter> membersInjector;

    private final Provider<MetroRepository> repositoryProvider;

    public HistoryTripPresenter_Factory(MembersInjector<HistoryTripPresenter> membersInjector, Provider<MetroRepository> repositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public HistoryTripPresenter get() {
        // Calls the presenter's package-private constructor, which is reachable only because this
        // factory shares the presenter's package.
        return MembersInjectors.injectMembers(membersInjector, new HistoryTripPresenter(repositoryProvider.get()));
    }

    public static Factory<HistoryTripPresenter> create(MembersInjector<HistoryTripPresenter> membersInjector, Provider<MetroRepository> repositoryProvider) {
        return new HistoryTripPresenter_Factory(membersInjector, repositoryProvider);
    }
}
