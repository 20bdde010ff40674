/*
 * Supplies HeFeiOpenFragment's presenter: create wraps a provider, and injectMembers stores the
 * result of presenterProvider.get() in the fragment's openPresenter field.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HeFeiOpenFragment_MembersInjector implements MembersInjector<HeFeiOpenFragment> {
    private final Provider<HeFeiOpenPresenter> presenterProvider;

    @Override
    public void injectMembers(HeFeiOpenFragment fragment) {
        injectFragment(fragment);
    }

    public HeFeiOpenFragment_MembersInjector(Provider<HeFeiOpenPresenter> presenterProvider) {
        // The assert checks for null only when assertions are enabled; if they are off, a null
        // provider fails later, at get.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HeFeiOpenFragment> create(Provider<HeFeiOpenPresenter> presenterProvider) {
        return new HeFeiOpenFragment_MembersInjector(presenterProvider);
    }

    public void injectFragment(HeFeiOpenFragment instance) {
        // A null fragment fails at once with a NullPointerException instead of leaving nothing
        // injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.openPresenter = presenterProvider.get();
    }
}
