/*
 * Dagger members injector that fills ToiletInfoActivity's presenter field from a provider.
 * injectMembers must receive a non-null activity, or it throws NullPointerException.
 */
package com.app.shanghai.metro.ui.toilet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToiletInfoActivityMembersInjector implements MembersInjector<ToiletInfoActivity> {
    private final Provider<ToiletInfoPresenter> presenterProvider;

    public ToiletInfoActivityMembersInjector(Provider<ToiletInfoPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ToiletInfoActivity> create(Provider<ToiletInfoPresenter> presenterProvider) {
        return new ToiletInfoActivityMembersInjector(presenterProvider);
    }

    public void injectMembers(ToiletInfoActivity instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call takes a value from the provider; whether that is a new presenter depends
            // on the provider's scope.
            instance.presenter = this.presenterProvider.get();
        }
    }
}
