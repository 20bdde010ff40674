/*
 * Puts a presenter into DayTicketDetailActivity's injected field. create or the constructor stores
 * a Provider, and injectMembers takes one presenter from it per call and assigns it. The null
 * check is a Java assert, so it only runs when assertions are enabled.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DayTicketDetailActivity_MembersInjector implements MembersInjector<DayTicketDetailActivity> {
    private final Provider<DayTicketDetailPresenter> presenter;

    @Override
    public void injectMembers(DayTicketDetailActivity instance) {


        injectPresenter(instance);
    }

    public DayTicketDetailActivity_MembersInjector(Provider<DayTicketDetailPresenter> presenter) {

        assert presenter != null;
        this.presenter = presenter;
    }

    public
    static MembersInjector<DayTicketDetailActivity> create(Provider<DayTicketDetailPresenter> presenter) {
        return new DayTicketDetailActivity_MembersInjector(presenter);
    }

    public void injectPresenter(DayTicketDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenter.get();
    }
}
