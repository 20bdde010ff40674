/*
 * Sets ChangZhouBillFragment's presenter field from a Provider, so the fragment has its presenter
 * before createPresenter attaches it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangZhouBillFragment_MembersInjector implements MembersInjector {
    private final Provider<ChangZhouBillPresenter> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // The cast throws ClassCastException for any instance that is not a ChangZhouBillFragment.
        injectFragment((ChangZhouBillFragment) instance);
    }

    public ChangZhouBillFragment_MembersInjector(Provider<ChangZhouBillPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, in
        // injectFragment.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChangZhouBillFragment> create(Provider<ChangZhouBillPresenter> presenterProvider) {
        return new ChangZhouBillFragment_MembersInjector(presenterProvider);
    }

    public void injectFragment(ChangZhouBillFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a value from the provider, so whether fragments share a presenter
        // depends on that provider.
        instance.presenter = presenterProvider.get();
    }


}
