/*
 * Supplies SuggestListAct with its presenter: each inject call takes one instance from the
 * provider given at construction and assigns it to the activity's presenter field, replacing any
 * earlier value.
 */
package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestListActMembersInjector implements MembersInjector<SuggestListAct> {
    private final Provider<SuggestListPresenter> presenterProvider;

    public SuggestListActMembersInjector(Provider<SuggestListPresenter> provider) {
        // Checked only when assertions are enabled; otherwise a null provider is stored and fails
        // later on the first inject call.
        assert provider != null;
        presenterProvider = provider;
    }

    public static MembersInjector<SuggestListAct> create(Provider<SuggestListPresenter> provider) {
        return new SuggestListActMembersInjector(provider);
    }

    public void injectMembers(SuggestListAct suggestListAct) {
        if (suggestListAct == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            suggestListAct.presenter = presenterProvider.get();
            return;
        }
    }

    /**
     * Same effect as injectMembers, including the NullPointerException for a null activity.
     */
    public void injectPresenter(SuggestListAct suggestListAct) {
        if (suggestListAct == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            suggestListAct.presenter = presenterProvider.get();
            return;
        }
    }
}
