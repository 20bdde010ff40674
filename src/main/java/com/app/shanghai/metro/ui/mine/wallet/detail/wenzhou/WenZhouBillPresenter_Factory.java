/*
 * Builds a new WenZhouBillPresenter on each get. It takes a MetroRepository from its provider,
 * passes it to the constructor, and runs the members injector on the result before returning it.
 * create and the constructor only store the two collaborators, and get simply delegates to
 * createInstance.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WenZhouBillPresenter_Factory implements Factory<WenZhouBillPresenter> {
    private final MembersInjector<WenZhouBillPresenter> membersInjector;
    private final Provider<MetroRepository> apiServiceProvider;

    public WenZhouBillPresenter_Factory(MembersInjector<WenZhouBillPresenter> membersInjector,
                                        Provider<MetroRepository> apiServiceProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override public WenZhouBillPresenter get() {
        return createInstance();
    }

    public WenZhouBillPresenter createInstance() {

        // The repository provider is queried again on every call, and each call yields a separate
        // presenter instance.
        return MembersInjectors.injectMembers(membersInjector, new WenZhouBillPresenter(apiServiceProvider.get()));
    }

    public static Factory<WenZhouBillPresenter> create(
            MembersInjector<WenZhouBillPresenter> membersInjector,
            Provider<MetroRepository> apiServiceProvider) {
        return new WenZhouBillPresenter_Factory(membersInjector, apiServiceProvider);
    }
}
