/*
 * Builds a new WuXiBillPresenter on each get. It takes a MetroRepository from its provider, passes
 * it to the constructor, and runs the members injector on the result before returning it. create
 * and the constructor only store the two collaborators, and get delegates to createInstance.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuxi;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WuXiBillPresenter_Factory implements Factory<WuXiBillPresenter> {
    private final MembersInjector<WuXiBillPresenter> membersInjector;
    private final Provider<MetroRepository> apiServiceProvider;

    public WuXiBillPresenter_Factory(MembersInjector<WuXiBillPresenter> membersInjector,
                                     Provider<MetroRepository> apiServiceProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override public WuXiBillPresenter get() {
        return createInstance();
    }

    public WuXiBillPresenter createInstance() {

        // The repository provider is queried on each call, and every call returns a separate
        // presenter instance.
        return MembersInjectors.injectMembers(membersInjector, new WuXiBillPresenter(apiServiceProvider.get()));
    }

    public static Factory<WuXiBillPresenter> create(
            MembersInjector<WuXiBillPresenter> membersInjector,
            Provider<MetroRepository> apiServiceProvider) {
        return new WuXiBillPresenter_Factory(membersInjector, apiServiceProvider);
    }
}
