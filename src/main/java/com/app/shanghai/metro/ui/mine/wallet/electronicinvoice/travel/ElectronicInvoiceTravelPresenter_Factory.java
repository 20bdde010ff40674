/*
 * Builds presenter instances for the injector. It calls the constructor with a repository taken
 * from apiProvider and then runs member injection on the new object. Both the injector and the
 * provider are fixed when the factory is constructed.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ElectronicInvoiceTravelPresenter_Factory
        implements Factory<ElectronicInvoiceTravelPresenter> {
    private final MembersInjector<ElectronicInvoiceTravelPresenter> membersInjector;
    private final Provider<MetroRepository> apiProvider;

    public ElectronicInvoiceTravelPresenter_Factory(
            MembersInjector<ElectronicInvoiceTravelPresenter> membersInjector,
            Provider<MetroRepository> apiProvider) {
        // These null checks run only with assertions enabled, so without them a null argument
        // surfaces only at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public ElectronicInvoiceTravelPresenter get() {
        // Every call goes through newInstance, so each get() returns a new presenter rather than a
        // shared one.
        return newInstance();
    }

    public ElectronicInvoiceTravelPresenter newInstance() {
        // The order matters: the constructor receives the repository first, and member injection
        // runs on the finished object afterwards.
        return MembersInjectors.injectMembers(membersInjector, new ElectronicInvoiceTravelPresenter(apiProvider.get()));
    }

    /**
     * Static entry point that wraps the constructor, so callers pass the same two dependencies it
     * takes.
     */
    public static Factory<ElectronicInvoiceTravelPresenter> create(
            MembersInjector<ElectronicInvoiceTravelPresenter> membersInjector,
            Provider<MetroRepository> apiProvider) {
        return new ElectronicInvoiceTravelPresenter_Factory(membersInjector, apiProvider);
    }
}
