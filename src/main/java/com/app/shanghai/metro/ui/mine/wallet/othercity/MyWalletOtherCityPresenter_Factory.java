/*
 * Builds wallet presenters for the injector. It constructs each one with a repository from
 * apiProvider and then applies member injection to it. Both dependencies are fixed when the
 * factory is created.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyWalletOtherCityPresenter_Factory
        implements Factory<MyWalletOtherCityPresenter> {
    private final MembersInjector<MyWalletOtherCityPresenter> membersInjector;
    private final Provider<MetroRepository> apiProvider;

    public MyWalletOtherCityPresenter_Factory(
            MembersInjector<MyWalletOtherCityPresenter> membersInjector,
            Provider<MetroRepository> apiProvider) {
        // These checks run only under enabled assertions; without them a null dependency shows up
        // only when get() is first called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public MyWalletOtherCityPresenter get() {
        // get() delegates to newInstance, so each call returns a new presenter instead of a cached
        // one.
        return newInstance();
    }

    public MyWalletOtherCityPresenter newInstance() {
        // The repository goes in through the constructor first, and only then does member
        // injection run on the new presenter.
        return MembersInjectors.injectMembers(membersInjector, new MyWalletOtherCityPresenter(apiProvider.get()));
    }

    /**
     * Static shortcut to the constructor, taking the same member injector and repository provider.
     */
    public static Factory<MyWalletOtherCityPresenter> create(
            MembersInjector<MyWalletOtherCityPresenter> membersInjector,
            Provider<MetroRepository> apiProvider) {
        return new MyWalletOtherCityPresenter_Factory(membersInjector, apiProvider);
    }
}
