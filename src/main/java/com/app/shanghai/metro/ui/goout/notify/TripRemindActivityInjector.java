/*
 * Dagger members injector for TripRemindActivity that fills the package-private presenter field
 * directly from its provider. injectMembers delegates to injectPresenter, which throws
 * NullPointerException for a null activity and otherwise takes one presenter from the provider per
 * call.
 */
package com.app.shanghai.metro.ui.goout.notify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripRemindActivityInjector implements MembersInjector<TripRemindActivity> {
    private final Provider<TripRemindPresenter> presenterProvider;

    public TripRemindActivityInjector(Provider<TripRemindPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TripRemindActivity> create(Provider<TripRemindPresenter> presenterProvider) {
        return new TripRemindActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TripRemindActivity instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(TripRemindActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // This direct assignment compiles only because the injector sits in the activity's
            // package.
            instance.presenter = presenterProvider.get();
        }
    }
}
