/*
 * Generated dagger factory for DebitModePresenter. Each get call builds a new presenter with a
 * repository taken from the provider, then runs the members injector on it. Because of that, every
 * injection into an activity gets its own presenter instance.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DebitModePresenter_Factory implements Factory<DebitModePresenter> {
    private final MembersInjector<DebitModePresenter> membersInjector;
    private final Provider<MetroRepository> repositoryProvider;

    public DebitModePresenter_Factory(
            MembersInjector<DebitModePresenter> membersInjector, Provider<MetroRepository> repositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DebitModePresenter get() {
        // Constructor injection happens first, then field injection on the finished object.
        return MembersInjectors.injectMembers(
                membersInjector, new DebitModePresenter(repositoryProvider.get()));
    }

    public static Factory<DebitModePresenter> create(
            MembersInjector<DebitModePresenter> membersInjector,
            Provider<MetroRepository> repositoryProvider) {
        // Static entry point that dagger's component code uses in place of calling the
        // constructor.
        return new DebitModePresenter_Factory(membersInjector, repositoryProvider);
    }
}
