/*
 * Fills SuggestionTypeAct's presenter field: each inject call asks the provider kept since
 * construction for one instance and stores it on the activity, replacing any previous presenter.
 */
package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionTypeActMembersInjector implements MembersInjector<SuggestionTypeAct> {
    private final Provider<SuggestionTypePresenter> presenterProvider;

    public SuggestionTypeActMembersInjector(Provider<SuggestionTypePresenter> provider) {
        // Runs only when assertions are enabled; a null provider otherwise goes unnoticed until
        // the first inject call.
        assert provider != null;
        presenterProvider = provider;
    }

    public static MembersInjector<SuggestionTypeAct> create(Provider<SuggestionTypePresenter> provider) {
        return new SuggestionTypeActMembersInjector(provider);
    }

    public void injectMembers(SuggestionTypeAct suggestionTypeAct) {
        if (suggestionTypeAct == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            suggestionTypeAct.presenter = presenterProvider.get();
            return;
        }
    }

    /**
     * Does the same as injectMembers and likewise throws NullPointerException for a null activity.
     */
    public void injectPresenter(SuggestionTypeAct suggestionTypeAct) {
        if (suggestionTypeAct == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            suggestionTypeAct.presenter = presenterProvider.get();
            return;
        }
    }
}
