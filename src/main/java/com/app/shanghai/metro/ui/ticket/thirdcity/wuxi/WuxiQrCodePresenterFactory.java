/*
 * Dagger factory for WuxiQrCodePresenter: each get() builds a new presenter from the repository
 * that apiProvider supplies, then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WuxiQrCodePresenterFactory implements Factory<WuxiQrCodePresenter> {
    @Override
    public WuxiQrCodePresenter get() {
        return newInstance();
    }

    private final MembersInjector<WuxiQrCodePresenter> membersInjector;
    private final Provider<MetroRepository> apiProvider;

    public WuxiQrCodePresenterFactory(MembersInjector<WuxiQrCodePresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public WuxiQrCodePresenter newInstance() {
        // The constructor receives the repository first, and members injection runs on the
        // finished instance after construction.
        return MembersInjectors.injectMembers(membersInjector, new WuxiQrCodePresenter(apiProvider.get()));
    }

    public static Factory<WuxiQrCodePresenter> create(MembersInjector<WuxiQrCodePresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        return new WuxiQrCodePresenterFactory(membersInjector, apiProvider);
    }
}
