/*
 * Sets a WenZhouBillFragment's presenter field from a Provider of WenZhouBillPresenter.
 * injectMembers and injectFragment do the same work. The provider is asked for an instance on each
 * injection. A null fragment is rejected with a NullPointerException before the provider is used.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WenZhouBillFragment_MembersInjector implements MembersInjector<WenZhouBillFragment> {
    private final Provider<WenZhouBillPresenter> presenterProvider;

    public WenZhouBillFragment_MembersInjector(Provider<WenZhouBillPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WenZhouBillFragment> create(Provider<WenZhouBillPresenter> presenterProvider) {
        return new WenZhouBillFragment_MembersInjector(presenterProvider);
    }

    @Override public void injectMembers(WenZhouBillFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(WenZhouBillFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the package-private field directly, which works because this class shares the
        // fragment's package.
        instance.presenter = presenterProvider.get();
    }
}
