/*
 * Builds SuZhouQrCodePresenter instances for dependency injection: get and newInstance each take a
 * MetroRepository from the provider, construct a new presenter with it, then run the members
 * injector on that object before returning it, so every call yields a fresh, fully injected
 * presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SuZhouPresenterFactory implements Factory {
    private final MembersInjector<SuZhouQrCodePresenter> membersInjector;
    private final Provider<MetroRepository> apiProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public SuZhouPresenterFactory(MembersInjector<SuZhouQrCodePresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        // Assertions run only when enabled, so otherwise a null argument is stored here and fails
        // on the first newInstance call.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public SuZhouQrCodePresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new SuZhouQrCodePresenter(apiProvider.get()));
    }

    /**
     * Static entry point that wraps the same two dependencies in a new factory.
     */
    public static Factory<SuZhouQrCodePresenter> create(MembersInjector<SuZhouQrCodePresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        return new SuZhouPresenterFactory(membersInjector, apiProvider);
    }
}
