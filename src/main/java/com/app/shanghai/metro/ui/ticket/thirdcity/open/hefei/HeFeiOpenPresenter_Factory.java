/*
 * Builds HeFeiOpenPresenter instances: each get call constructs a new presenter with a repository
 * from payApiProvider, then runs the members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HeFeiOpenPresenter_Factory implements Factory<HeFeiOpenPresenter> {
    private final MembersInjector<HeFeiOpenPresenter> membersInjector;
    private final Provider<MetroRepository> payApiProvider;

    @Override
    public HeFeiOpenPresenter get() {
        return newInstance();
    }

    public HeFeiOpenPresenter_Factory(MembersInjector<HeFeiOpenPresenter> membersInjector, Provider<MetroRepository> payApiProvider) {
        // These asserts check for null only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert payApiProvider != null;
        this.payApiProvider = payApiProvider;
    }

    public HeFeiOpenPresenter newInstance() {
        // The repository is taken from the provider on every call, so each new presenter gets
        // whatever the provider returns at that moment.
        return MembersInjectors.injectMembers(membersInjector, new HeFeiOpenPresenter(payApiProvider.get()));
    }

    public static Factory<HeFeiOpenPresenter> create(MembersInjector<HeFeiOpenPresenter> membersInjector, Provider<MetroRepository> payApiProvider) {
        return new HeFeiOpenPresenter_Factory(membersInjector, payApiProvider);
    }
}
