/*
 * Builds a NingboQrCodePresenter from a MetroRepository taken from a provider, then runs the
 * members injector on it. Each get call creates a new presenter and asks the provider for the
 * repository again. The constructor's null checks are asserts, so they only act when assertions
 * are enabled.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.ningbo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;
import com.app.shanghai.metro.api.MetroRepository;

public final class NingboQrCodePresenter_Factory implements Factory<NingboQrCodePresenter> {
    private final MembersInjector<NingboQrCodePresenter> membersInjector;

    private final Provider<MetroRepository> repositoryProvider;

    public NingboQrCodePresenter_Factory(
            MembersInjector<NingboQrCodePresenter> membersInjector,
            Provider<MetroRepository> repositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public NingboQrCodePresenter get() {
        // Injection runs after construction, so injected members land on a fully built presenter,
        // and the injected instance is what is returned.
        return MembersInjectors.injectMembers(
                membersInjector, new NingboQrCodePresenter(repositoryProvider.get()));
    }

    public static Factory<NingboQrCodePresenter> create(
            MembersInjector<NingboQrCodePresenter> membersInjector,
            Provider<MetroRepository> repositoryProvider) {
        // Static entry point that wraps the two dependencies in a new factory without calling
        // either of them.
        return new NingboQrCodePresenter_Factory(membersInjector, repositoryProvider);
    }
}
