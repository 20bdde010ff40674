/*
 * Dagger factory for ToiletInfoPresenter. Each get() builds a presenter from the repository
 * provider, then applies the members injector and returns it. The static create() just wraps the
 * constructor.
 */
package com.app.shanghai.metro.ui.toilet;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ToiletInfoPresenterFactory implements Factory<ToiletInfoPresenter> {
    private final MembersInjector<ToiletInfoPresenter> membersInjector;
    private final Provider<MetroRepository> dataServiceProvider;

    public ToiletInfoPresenterFactory(MembersInjector<ToiletInfoPresenter> membersInjector, Provider<MetroRepository> dataServiceProvider) {
        // The asserts run only when assertions are enabled; without them, null arguments pass here
        // and fail later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataServiceProvider != null;
        this.dataServiceProvider = dataServiceProvider;
    }

    public ToiletInfoPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new ToiletInfoPresenter(this.dataServiceProvider.get()));
    }

    public static Factory<ToiletInfoPresenter> create(MembersInjector<ToiletInfoPresenter> membersInjector, Provider<MetroRepository> dataServiceProvider) {
        return new ToiletInfoPresenterFactory(membersInjector, dataServiceProvider);
    }
}
