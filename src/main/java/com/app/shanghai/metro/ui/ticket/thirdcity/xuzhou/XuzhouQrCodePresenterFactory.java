/*
 * Dagger factory that builds an XuzhouQrCodePresenter. On each call, get() constructs one with a
 * repository drawn from the provider, then runs the members injector on it before returning it.
 * create() is a static shorthand for the constructor.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class XuzhouQrCodePresenterFactory implements Factory<XuzhouQrCodePresenter> {
    private final MembersInjector<XuzhouQrCodePresenter> membersInjector;
    private final Provider<MetroRepository> dataServiceProvider;

    public XuzhouQrCodePresenterFactory(MembersInjector<XuzhouQrCodePresenter> membersInjector, Provider<MetroRepository> dataServiceProvider) {
        // These checks run only when Java assertions are enabled; otherwise null arguments are
        // accepted.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataServiceProvider != null;
        this.dataServiceProvider = dataServiceProvider;
    }

    public XuzhouQrCodePresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new XuzhouQrCodePresenter(this.dataServiceProvider.get()));
    }

    public static Factory<XuzhouQrCodePresenter> create(MembersInjector<XuzhouQrCodePresenter> membersInjector, Provider<MetroRepository> dataServiceProvider) {
        return new XuzhouQrCodePresenterFactory(membersInjector, dataServiceProvider);
    }
}
