/*
 * Fills WenZhouPayListOpenFragment's presenter field for Dagger. It asks the stored Provider for a
 * fresh presenter on each injectMembers call, and rejects a null target with a
 * NullPointerException.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 温州
 */
public final class WenZhouPayListOpenFragment_MembersInjector implements MembersInjector<WenZhouPayListOpenFragment> {
    private final Provider<WenZhouPayListOpenPresenter> presenterProvider;

    public WenZhouPayListOpenFragment_MembersInjector(Provider<WenZhouPayListOpenPresenter> presenterProvider) {
        // The assert only checks when assertions are enabled. Otherwise a null provider fails
        // later, in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WenZhouPayListOpenFragment> create(Provider<WenZhouPayListOpenPresenter> presenterProvider) {
        return new WenZhouPayListOpenFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WenZhouPayListOpenFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection gets whatever the provider returns, so whether instances are shared
            // is decided by the provider's scope.
            instance.presenter = this.presenterProvider.get();
        }
    }
}
