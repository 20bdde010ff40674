/*
 * Builds DayTicketDetailPresenter instances for injection. Each get call constructs a new
 * presenter around a MetroRepository taken from the provider, then runs the members injector over
 * it before returning it, so no instance is cached here. The constructor stores both dependencies
 * and checks them only through asserts.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class DayTicketDetailPresenter_Factory implements Factory<DayTicketDetailPresenter> {
    private final MembersInjector<DayTicketDetailPresenter> membersInjector;
    private final Provider<MetroRepository> dataServiceProvider;

    @Override
    public DayTicketDetailPresenter get() {
        return createPresenter();
    }

    public DayTicketDetailPresenter_Factory(MembersInjector<DayTicketDetailPresenter> membersInjector, Provider<MetroRepository> dataServiceProvider) {

        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataServiceProvider != null;
        this.dataServiceProvider = dataServiceProvider;
    }

    public DayTicketDetailPresenter createPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new DayTicketDetailPresenter(dataServiceProvider.get()));
    }

    public static Factory<DayTicketDetailPresenter> create(MembersInjector<DayTicketDetailPresenter> membersInjector, Provider<MetroRepository> dataServiceProvider) {
        return new DayTicketDetailPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
