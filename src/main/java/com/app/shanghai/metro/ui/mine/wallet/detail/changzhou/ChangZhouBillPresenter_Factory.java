/*
 * Builds ChangZhouBillPresenter instances for injection: each get constructs a new presenter with
 * a repository from apiProvider, then applies membersInjector before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangZhouBillPresenter_Factory implements Factory<ChangZhouBillPresenter> {
    private final MembersInjector<ChangZhouBillPresenter> membersInjector;
    private final Provider<MetroRepository> apiProvider;

    @Override
    public ChangZhouBillPresenter get() {
        return newPresenter();
    }

    public ChangZhouBillPresenter_Factory(MembersInjector<ChangZhouBillPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        // These asserts run only when assertions are enabled, so null arguments otherwise pass
        // silently.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public ChangZhouBillPresenter newPresenter() {
        // injectMembers applies the injector to the new instance and returns that same instance.
        return MembersInjectors.injectMembers(membersInjector, new ChangZhouBillPresenter(apiProvider.get()));
    }

    /**
     * Static entry point that builds the factory from its injector and repository provider.
     */
    public static Factory<ChangZhouBillPresenter> create(MembersInjector<ChangZhouBillPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        return new ChangZhouBillPresenter_Factory(membersInjector, apiProvider);
    }
}
