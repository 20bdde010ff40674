/*
 * Dagger members injector for ChangZhouTicketFragment. create wraps a Provider of
 * ChangzhouQrPresenter, and injectMembers writes provider.get() into the fragment's presenter
 * field.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into the fragment's presenter field.
 */
public final class ChangZhouTicketFragment_MembersInjector implements MembersInjector<ChangZhouTicketFragment> {
    private final Provider<ChangzhouQrPresenter> presenterProvider;

    public ChangZhouTicketFragment_MembersInjector(Provider<ChangzhouQrPresenter> presenterProvider) {
        // The assert runs only when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChangZhouTicketFragment> create(
            Provider<ChangzhouQrPresenter> presenterProvider) {
        return new ChangZhouTicketFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChangZhouTicketFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether this is a new or a shared presenter depends on the provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
