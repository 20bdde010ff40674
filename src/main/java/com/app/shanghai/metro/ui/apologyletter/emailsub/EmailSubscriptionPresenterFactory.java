/*
 * Supplies EmailSubscriptionPresenterImpl instances to the injection graph. get builds a presenter
 * around the repository from modelProvider, then runs the members injector on it before returning
 * it. The asserts on both constructor arguments run only when assertions are enabled, and create
 * is a static shorthand for the constructor.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EmailSubscriptionPresenterFactory implements Factory<EmailSubscriptionPresenterImpl> {
    private final MembersInjector<EmailSubscriptionPresenterImpl> membersInjector;
    private final Provider<MetroRepository> modelProvider;

    public EmailSubscriptionPresenterFactory(MembersInjector<EmailSubscriptionPresenterImpl> membersInjector, Provider<MetroRepository> modelProvider) {
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert modelProvider != null;

        this.modelProvider = modelProvider;
    }

    @Override
    public EmailSubscriptionPresenterImpl get() {
        return MembersInjectors.injectMembers(this.membersInjector, new EmailSubscriptionPresenterImpl(modelProvider.get()));
    }

    public static Factory<EmailSubscriptionPresenterImpl> create(MembersInjector<EmailSubscriptionPresenterImpl> membersInjector, Provider<MetroRepository> modelProvider) {
        return new EmailSubscriptionPresenterFactory(membersInjector, modelProvider);

    }


}
