/*
 * Sets the fragment's @Inject presenter field from a Provider. injectMembers delegates to inject,
 * which rejects a null fragment with a NullPointerException and otherwise asks the provider for a
 * presenter on each call.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanZhouPayListOpenFragment_MembersInjector implements MembersInjector<LanZhouPayListOpenFragment> {

    private final Provider<LanZhouPayListOpenPresenter> membersInjectorProvider;

    @Override
    public void injectMembers(LanZhouPayListOpenFragment instance) {
        inject(instance);
    }

    public LanZhouPayListOpenFragment_MembersInjector(Provider<LanZhouPayListOpenPresenter> membersInjectorProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider shows up as
        // a NullPointerException in inject.
        assert membersInjectorProvider != null;
        this.membersInjectorProvider = membersInjectorProvider;
    }

    public static MembersInjector<LanZhouPayListOpenFragment> create(Provider<LanZhouPayListOpenPresenter> membersInjectorProvider) {
        return new LanZhouPayListOpenFragment_MembersInjector(membersInjectorProvider);
    }

    public void inject(LanZhouPayListOpenFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // This writes a package-private field, so the class must stay in the fragment's
            // package.
            instance.presenter = membersInjectorProvider.get();
        }
    }
}
