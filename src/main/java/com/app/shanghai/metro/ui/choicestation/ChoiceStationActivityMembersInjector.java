/*
 * Gives a ChoiceStationActivity its presenter. The injector stores a provider, and on each
 * injection it asks that provider for a presenter and writes the result straight into the
 * activity's presenter field. create and the constructor only wrap the provider, and injectMembers
 * delegates to injectActivity.
 */
package com.app.shanghai.metro.ui.choicestation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoiceStationActivityMembersInjector
        implements MembersInjector<ChoiceStationActivity> {
    private final Provider<ChoiceStationPresenter> presenterProvider;

    public ChoiceStationActivityMembersInjector(
            Provider<ChoiceStationPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChoiceStationActivity> create(
            Provider<ChoiceStationPresenter> presenterProvider) {
        return new ChoiceStationActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChoiceStationActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(ChoiceStationActivity instance) {
        // A null activity fails fast here with a clear message instead of failing at the field
        // write. Each call takes a fresh get() from the provider, so whether activities share a
        // presenter depends on how the provider is scoped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
