/*
 * Sets the wallet activity's injected presenter field from a provider. Each injectMembers call
 * writes what presenterProvider.get() returns at that moment.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletOtherCityAct_MembersInjector
        implements MembersInjector<MyWalletOtherCityAct> {

    private final Provider<MyWalletOtherCityPresenter> presenterProvider;

    public MyWalletOtherCityAct_MembersInjector(
            Provider<MyWalletOtherCityPresenter> presenterProvider) {
        // Runs only with assertions enabled; otherwise a null provider is accepted and fails
        // later, at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyWalletOtherCityAct> create(
            Provider<MyWalletOtherCityPresenter> presenterProvider) {
        return new MyWalletOtherCityAct_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyWalletOtherCityAct instance) {
        // Rejects a null activity up front with a descriptive message rather than failing on the
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Overwrites the field on every call, so injecting again replaces the earlier presenter.
        instance.presenter = presenterProvider.get();
    }
}
