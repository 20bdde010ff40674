/*
 * Builds HangZhouBillPresenter instances for injection: each get constructs a new presenter with a
 * repository from apiProvider, then applies membersInjector before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HangZhouBillPresenter_Factory implements Factory<HangZhouBillPresenter> {
    private final MembersInjector<HangZhouBillPresenter> membersInjector;
    private final Provider<MetroRepository> apiProvider;

    @Override
    public HangZhouBillPresenter get() {
        return newPresenter();
    }

    public HangZhouBillPresenter_Factory(MembersInjector<HangZhouBillPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        // These asserts run only when assertions are enabled, so null arguments otherwise pass
        // silently.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public HangZhouBillPresenter newPresenter() {
        // injectMembers applies the injector to the new instance and returns that same instance.
        return MembersInjectors.injectMembers(membersInjector, new HangZhouBillPresenter(apiProvider.get()));
    }

    /**
     * Static entry point that builds the factory from its injector and repository provider.
     */
    public static Factory<HangZhouBillPresenter> create(MembersInjector<HangZhouBillPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        return new HangZhouBillPresenter_Factory(membersInjector, apiProvider);
    }

}
