/*
 * Sets a WuXiBillFragment's presenter field from a Provider of WuXiBillPresenter. injectMembers
 * and injectFragment do the same work. The provider is asked for an instance on every injection. A
 * null fragment is rejected with a NullPointerException before the provider is used.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuxi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WuXiBillFragment_MembersInjector implements MembersInjector<WuXiBillFragment> {
    private final Provider<WuXiBillPresenter> presenterProvider;

    public WuXiBillFragment_MembersInjector(Provider<WuXiBillPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WuXiBillFragment> create(Provider<WuXiBillPresenter> presenterProvider) {
        return new WuXiBillFragment_MembersInjector(presenterProvider);
    }

    @Override public void injectMembers(WuXiBillFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(WuXiBillFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigns the package-private field directly, which works because this class shares the
        // fragment's package.
        instance.presenter = presenterProvider.get();
    }
}
