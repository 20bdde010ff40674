/*
 * Fills the presenter field of the one-day ticket detail activity from a provider; create only
 * wraps construction, and injectMembers takes a new value from presenterProvider.get() on each
 * call and rejects a null activity.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OneDayTicketsDetailActivity_MembersInjector implements MembersInjector<OneDayTicketsDetailActivity> {
    private final Provider<OneDayTicketsDetailPresenter> presenterProvider;

    public OneDayTicketsDetailActivity_MembersInjector(Provider<OneDayTicketsDetailPresenter> presenterProvider) {
        // This assert checks only when Java assertions are enabled, so otherwise a null provider
        // fails later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OneDayTicketsDetailActivity> create(Provider<OneDayTicketsDetailPresenter> presenterProvider) {
        return new OneDayTicketsDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OneDayTicketsDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

}
