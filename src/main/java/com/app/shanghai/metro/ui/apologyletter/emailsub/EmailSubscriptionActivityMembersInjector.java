/*
 * Fills the presenter field of an EmailSubscriptionActivity from the provider each time
 * injectMembers runs. A null activity throws NullPointerException, and the constructor's check on
 * the provider is an assert that runs only when assertions are enabled.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailSubscriptionActivityMembersInjector implements MembersInjector<EmailSubscriptionActivity> {
    private final Provider<EmailSubscriptionPresenterImpl> presenterProvider;

    public EmailSubscriptionActivityMembersInjector(Provider<EmailSubscriptionPresenterImpl> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EmailSubscriptionActivity> create(Provider<EmailSubscriptionPresenterImpl> presenterProvider) {
        return new EmailSubscriptionActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EmailSubscriptionActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
