/*
 * Sets HangZhouBillFragment's presenter field from a Provider, so the fragment has its presenter
 * before createPresenter attaches it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HangZhouBillFragment_MembersInjector implements MembersInjector {
    private final Provider<HangZhouBillPresenter> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // The cast throws ClassCastException for any instance that is not a HangZhouBillFragment.
        injectFragment((HangZhouBillFragment) instance);
    }

    public HangZhouBillFragment_MembersInjector(Provider<HangZhouBillPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, in
        // injectFragment.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HangZhouBillFragment> create(Provider<HangZhouBillPresenter> presenterProvider) {
        return new HangZhouBillFragment_MembersInjector(presenterProvider);
    }

    public void injectFragment(HangZhouBillFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a value from the provider, so whether fragments share a presenter
        // depends on that provider.
        instance.presenter = presenterProvider.get();
    }

}
