/*
 * Builds a HangZhouTicketPresenter whenever get is called. The presenter is constructed with a
 * MetroRepository pulled from the provider, and then the members injector fills in its injected
 * fields, so construction must come first.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HangZhouTicketPresenterFactory implements Factory {


    private final MembersInjector<HangZhouTicketPresenter> membersInjector;
    private final Provider<MetroRepository> dependencyProvider;


    @Override
    public Object get() {
        return createInstance();
    }

    public HangZhouTicketPresenterFactory(MembersInjector<HangZhouTicketPresenter> membersInjector, Provider<MetroRepository> dependencyProvider) {
        // With assertions disabled, these checks are skipped and nulls are kept; a null provider
        // then fails only in createInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    public HangZhouTicketPresenter createInstance() {
        // Each call yields a new presenter, never a cached one.
        return MembersInjectors.injectMembers(
                membersInjector, new HangZhouTicketPresenter(dependencyProvider.get()));
    }

    public static Factory<HangZhouTicketPresenter> create(
            MembersInjector<HangZhouTicketPresenter> membersInjector, Provider<MetroRepository> dependencyProvider) {
        return new HangZhouTicketPresenterFactory(membersInjector, dependencyProvider);
    }
}
