/*
 * Dagger members injector that fills the presenter field of HistoryTripActivity from a provider.
 * injectMembers delegates to injectPresenter, which throws NullPointerException for a null
 * activity and otherwise takes one presenter from the provider per call.
 */
package com.app.shanghai.metro.ui.goout.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryTripActivityInjector implements MembersInjector<HistoryTripActivity> {
    private final Provider<HistoryTripPresenter> presenterProvider;

    public HistoryTripActivityInjector(Provider<HistoryTripPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HistoryTripActivity> create(Provider<HistoryTripPresenter> presenterProvider) {
        return new HistoryTripActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HistoryTripActivity instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(HistoryTripActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The field is package-private in the activity, so this direct assignment works only
            // because the injector shares its package.
            instance.presenter = presenterProvider.get();
        }
    }
}
