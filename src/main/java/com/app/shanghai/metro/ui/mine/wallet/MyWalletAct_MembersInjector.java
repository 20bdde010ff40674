/*
 * Fills the presenter field of an already built MyWalletAct from a Dagger provider. Each
 * injectMembers call asks the provider for a presenter at that moment.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletAct_MembersInjector implements MembersInjector<MyWalletAct> {
    private final Provider<WalletPresenter> presenterProvider;

    public MyWalletAct_MembersInjector(Provider<WalletPresenter> presenterProvider) {

        // The assert runs only when JVM assertions are enabled; otherwise a null provider is
        // stored and fails on the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyWalletAct> create(Provider<WalletPresenter> presenterProvider) {
        return new MyWalletAct_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyWalletAct instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(MyWalletAct instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null activity is rejected before the provider is asked, so a failed injection never
        // requests a presenter.
        instance.presenter = presenterProvider.get();
    }
}
