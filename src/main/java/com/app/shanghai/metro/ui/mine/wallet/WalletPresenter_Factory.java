/*
 * Builds WalletPresenter for Dagger. Each get constructs a new presenter with the repository from
 * the provider, then runs the members injector on it before returning, so every field injection is
 * done before a caller sees the instance.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WalletPresenter_Factory implements Factory<WalletPresenter> {


    private final MembersInjector<WalletPresenter> membersInjector;
    private final Provider<MetroRepository> apiServiceProvider;

    public WalletPresenter_Factory(MembersInjector<WalletPresenter> membersInjector,
                                   Provider<MetroRepository> apiServiceProvider) {

        // These asserts run only when JVM assertions are enabled; otherwise a null argument is
        // stored and fails later, inside newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public WalletPresenter get() {
        // No caching happens here: each call returns a separate presenter.
        return newInstance();
    }

    public static Factory<WalletPresenter> create(MembersInjector<WalletPresenter> membersInjector,
                                                  Provider<MetroRepository> apiServiceProvider) {
        return new WalletPresenter_Factory(
                        membersInjector,
                        apiServiceProvider);
    }

    public WalletPresenter newInstance() {
        // The repository is read from its provider on every call, and
        // MembersInjectors.injectMembers returns the same presenter after injecting into it.
        return MembersInjectors.injectMembers(membersInjector, new WalletPresenter(apiServiceProvider.get()));
    }
}
