/*
 * Supplies SuggestionDetailAct with its presenter: each inject call fetches one instance from the
 * provider held since construction and writes it to the activity's presenter field, overwriting
 * any earlier value.
 */
package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionDetailActMembersInjector implements MembersInjector<SuggestionDetailAct> {
    private final Provider<SuggestionDetailPresenter> presenterProvider;

    public SuggestionDetailActMembersInjector(Provider<SuggestionDetailPresenter> provider) {
        // Only enforced when assertions are enabled; a null provider would otherwise surface as a
        // failure on the first inject call.
        assert provider != null;
        presenterProvider = provider;
    }

    public static MembersInjector<SuggestionDetailAct> create(Provider<SuggestionDetailPresenter> provider) {
        return new SuggestionDetailActMembersInjector(provider);
    }

    public void injectMembers(SuggestionDetailAct suggestionDetailAct) {
        if (suggestionDetailAct == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            suggestionDetailAct.presenter = presenterProvider.get();
            return;
        }
    }

    /**
     * Identical in effect to injectMembers, including the NullPointerException for a null
     * activity.
     */
    public void injectPresenter(SuggestionDetailAct suggestionDetailAct) {
        if (suggestionDetailAct == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            suggestionDetailAct.presenter = presenterProvider.get();
            return;
        }
    }
}
