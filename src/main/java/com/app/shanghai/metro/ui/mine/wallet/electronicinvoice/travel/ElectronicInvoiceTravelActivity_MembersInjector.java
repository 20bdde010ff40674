/*
 * Sets the activity's injected presenter field from a provider. Each injectMembers call writes
 * whatever presenterProvider.get() returns at that moment.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElectronicInvoiceTravelActivity_MembersInjector
        implements MembersInjector<ElectronicInvoiceTravelActivity> {

    private final Provider<ElectronicInvoiceTravelPresenter> presenterProvider;

    public ElectronicInvoiceTravelActivity_MembersInjector(
            Provider<ElectronicInvoiceTravelPresenter> presenterProvider) {
        // This check runs only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ElectronicInvoiceTravelActivity> create(
            Provider<ElectronicInvoiceTravelPresenter> presenterProvider) {
        return new ElectronicInvoiceTravelActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ElectronicInvoiceTravelActivity instance) {
        // A null activity fails here with a clear message instead of failing on the field write
        // below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Replaces any presenter already in the field, so injecting twice leaves the activity
        // holding the second one.
        instance.presenter = presenterProvider.get();
    }
}
