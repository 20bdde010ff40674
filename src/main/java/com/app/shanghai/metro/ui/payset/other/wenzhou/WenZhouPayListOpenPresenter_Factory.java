/*
 * Builds WenZhouPayListOpenPresenter for Dagger. Each get call takes the repository from
 * apiProvider, constructs a new presenter with it, then runs membersInjector on that instance
 * before returning it. create is a static shorthand for the constructor.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * 温州
 */
public final class WenZhouPayListOpenPresenter_Factory implements Factory<WenZhouPayListOpenPresenter> {
    private final MembersInjector<WenZhouPayListOpenPresenter> membersInjector;
    private final Provider<MetroRepository> apiProvider;

    public WenZhouPayListOpenPresenter_Factory(MembersInjector<WenZhouPayListOpenPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        // Both asserts check only when assertions are enabled. Otherwise a null argument surfaces
        // in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public WenZhouPayListOpenPresenter get() {
        // Injection runs after construction, so members filled by the injector are not available
        // inside the presenter's constructor.
        return MembersInjectors.injectMembers(this.membersInjector, new WenZhouPayListOpenPresenter(this.apiProvider.get()));
    }

    public static Factory<WenZhouPayListOpenPresenter> create(MembersInjector<WenZhouPayListOpenPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
        return new WenZhouPayListOpenPresenter_Factory(membersInjector, apiProvider);
    }
}
