/*
 * Generated dagger injector that sets DebitModeActivity's presenter field from a provider.
 * injectMembers rejects a null activity and draws a new value from the provider on each call.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebitModeActivity_MembersInjector
        implements MembersInjector<DebitModeActivity> {
    private final Provider<DebitModePresenter> presenterProvider;

    public DebitModeActivity_MembersInjector(Provider<DebitModePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DebitModeActivity> create(Provider<DebitModePresenter> presenterProvider) {
        return new DebitModeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DebitModeActivity instance) {
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        // Writes the package-private field directly, which is why that field cannot be private.
        instance.presenter = presenterProvider.get();
    }
}
