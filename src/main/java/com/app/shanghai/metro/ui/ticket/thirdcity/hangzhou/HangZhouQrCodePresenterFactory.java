/*
 * Builds a HangZhouQrCodePresenter on each get call. createInstance constructs it with a
 * MetroRepository taken from the stored provider, then runs the stored members injector over the
 * new object before returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HangZhouQrCodePresenterFactory implements Factory {

    private final MembersInjector<HangZhouQrCodePresenter> membersInjector;
    private final Provider<MetroRepository> dependencyProvider;


    @Override
    public Object get() {
        return createInstance();
    }

    public HangZhouQrCodePresenterFactory(MembersInjector<HangZhouQrCodePresenter> membersInjector, Provider<MetroRepository> dependencyProvider) {
        // These asserts only run when Java assertions are enabled; otherwise a null argument is
        // stored without any check.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    public HangZhouQrCodePresenter createInstance() {
        // The provider is queried on every call, so whether presenters share one repository
        // depends on that provider alone.
        return MembersInjectors.injectMembers(
                membersInjector, new HangZhouQrCodePresenter(dependencyProvider.get()));
    }

    public static Factory<HangZhouQrCodePresenter> create(
            MembersInjector<HangZhouQrCodePresenter> membersInjector, Provider<MetroRepository> dependencyProvider) {
        return new HangZhouQrCodePresenterFactory(membersInjector, dependencyProvider);
    }
}
