/*
 * Fills the fragment's package-private presenter field from a Dagger provider. injectMembers
 * throws a NullPointerException for a null fragment and otherwise assigns whatever
 * presenterProvider.get returns, once per call. The constructor's assert on the provider only
 * takes effect when assertions are enabled.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NanJingPayListOpenFragment_MembersInjector
        implements MembersInjector<NanJingPayListOpenFragment> {
    private final Provider<NanJingPayPresenter> presenterProvider;

    public NanJingPayListOpenFragment_MembersInjector(Provider<NanJingPayPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NanJingPayListOpenFragment> create(
            Provider<NanJingPayPresenter> presenterProvider) {
        return new NanJingPayListOpenFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NanJingPayListOpenFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
