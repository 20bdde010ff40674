/*
 * Builds PaySetOtherCityPresenter instances for Dagger. get() constructs one with the repository
 * from the MetroRepository provider and then runs the members injector over it. Nothing is cached,
 * so each get() returns a new presenter.
 */
package com.app.shanghai.metro.ui.payset.other;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaySetOtherCityPresenterFactory implements Factory<PaySetOtherCityPresenter> {
    private final MembersInjector<PaySetOtherCityPresenter> membersInjector;
    private final Provider<MetroRepository> serviceProvider;
    @Override
    public PaySetOtherCityPresenter get() {
        return newPresenter();
    }

    public PaySetOtherCityPresenterFactory(
            MembersInjector<PaySetOtherCityPresenter> membersInjector,
            Provider<MetroRepository> serviceProvider) {
        // The asserts are active only when assertions are enabled; without them a null argument
        // fails later, at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public PaySetOtherCityPresenter newPresenter() {
        // The presenter is constructed with the repository first, then the injector fills its
        // injectable members; injectMembers returns that same instance.
        return MembersInjectors.injectMembers(
                membersInjector, new PaySetOtherCityPresenter(serviceProvider.get()));
    }

    public static Factory<PaySetOtherCityPresenter> create(
            MembersInjector<PaySetOtherCityPresenter> membersInjector,
            Provider<MetroRepository> serviceProvider) {
        return
                new PaySetOtherCityPresenterFactory(membersInjector, serviceProvider);
    }
}
