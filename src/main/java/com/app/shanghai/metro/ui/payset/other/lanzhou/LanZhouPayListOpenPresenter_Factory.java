/*
 * Builds LanZhouPayListOpenPresenter for injection. Each get takes a MetroRepository from
 * apiProvider, constructs a new presenter with it, then runs membersInjector on that instance
 * before returning it.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LanZhouPayListOpenPresenter_Factory implements Factory<LanZhouPayListOpenPresenter> {
    private final MembersInjector<LanZhouPayListOpenPresenter> membersInjector;
    private final Provider<MetroRepository> apiProvider;

    @Override
    public LanZhouPayListOpenPresenter get() {
        return createInstance();
    }

    public LanZhouPayListOpenPresenter_Factory(MembersInjector<LanZhouPayListOpenPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        // Both dependencies must be non-null; the asserts check this only when assertions are
        // enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public LanZhouPayListOpenPresenter createInstance() {
        // No instance is cached here, so each get returns a separate presenter.
        return MembersInjectors.injectMembers(membersInjector, new LanZhouPayListOpenPresenter(apiProvider.get()));
    }

    public static Factory<LanZhouPayListOpenPresenter> create(MembersInjector<LanZhouPayListOpenPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        return new LanZhouPayListOpenPresenter_Factory(membersInjector, apiProvider);
    }
}
