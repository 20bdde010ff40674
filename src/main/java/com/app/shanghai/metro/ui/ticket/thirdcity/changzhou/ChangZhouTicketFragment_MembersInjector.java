package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into the fragment's presenter43 field.
 */
public final class ChangZhouTicketFragment_MembersInjector implements MembersInjector<ChangZhouTicketFragment> {
    private final Provider<ChangzhouQrPresenter> presenter43Provider;

    public ChangZhouTicketFragment_MembersInjector(Provider<ChangzhouQrPresenter> presenter43Provider) {
        assert presenter43Provider != null;
        this.presenter43Provider = presenter43Provider;
    }

    public static MembersInjector<ChangZhouTicketFragment> create(
            Provider<ChangzhouQrPresenter> presenter43Provider) {
        return new ChangZhouTicketFragment_MembersInjector(presenter43Provider);
    }

    @Override
    public void injectMembers(ChangZhouTicketFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection takes a fresh get() from the provider; whether the instance is shared
        // depends on the provider's scope.
        instance.presenter43 = presenter43Provider.get();
    }
}
