/*
 * Dagger factory that constructs a TripRemindPresenter around a MetroRepository from its provider
 * and then applies the members injector to the new instance. Each get call produces a new
 * presenter, and create is the static entry point that builds the factory.
 */
package com.app.shanghai.metro.ui.goout.notify;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class TripRemindPresenter_Factory implements Factory<TripRemindPresenter> {
    private final MembersInjector<TripRemindPresenter> membersInjector;

    private final Provider<MetroRepository> repositoryProvider;

    public TripRemindPresenter_Factory(MembersInjector<TripRemindPresenter> membersInjector, Provider<MetroRepository> repositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TripRemindPresenter get() {
        // The presenter's package-private constructor is reachable because this factory lives in
        // the same package.
        return MembersInjectors.injectMembers(membersInjector, new TripRemindPresenter(repositoryProvider.get()));
    }

    public static Factory<TripRemindPresenter> create(MembersInjector<TripRemindPresenter> membersInjector, Provider<MetroRepository> repositoryProvider) {
        return new TripRemindPresenter_Factory(membersInjector, repositoryProvider);
    }
}
