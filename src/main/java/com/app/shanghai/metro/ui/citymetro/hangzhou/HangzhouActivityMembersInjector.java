/*
 * Dagger members injector that sets HangzhouActivity's presenter field to whatever the provider
 * supplies when injectMembers runs. The static create method builds it from that provider.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HangzhouActivityMembersInjector implements MembersInjector<HangzhouActivity> {
    private final Provider<HangzhouPresenter> presenterProvider;

    public HangzhouActivityMembersInjector(Provider<HangzhouPresenter> presenterProvider) {
        // The assert fires only when assertions are enabled. Otherwise a null provider shows up
        // later, in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(HangzhouActivity instance) {
        // A null activity fails at once with an exception instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<HangzhouActivity> create(Provider<HangzhouPresenter> presenterProvider) {
        return new HangzhouActivityMembersInjector(presenterProvider);
    }
}
