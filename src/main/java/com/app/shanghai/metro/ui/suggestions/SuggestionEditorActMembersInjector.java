/*
 * Gives SuggestionEditorAct its presenter: every inject call pulls one instance from the provider
 * stored at construction and assigns it to the activity's presenter field, replacing whatever was
 * there.
 */
package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionEditorActMembersInjector implements MembersInjector<SuggestionEditorAct> {
    private final Provider<SuggestionEditorPresenter> presenterProvider;

    public SuggestionEditorActMembersInjector(Provider<SuggestionEditorPresenter> provider) {
        // Effective only with assertions enabled; without them a null provider is kept and breaks
        // on the first inject call.
        assert provider != null;
        presenterProvider = provider;
    }

    public static MembersInjector<SuggestionEditorAct> create(Provider<SuggestionEditorPresenter> provider) {
        return new SuggestionEditorActMembersInjector(provider);
    }

    public void injectMembers(SuggestionEditorAct suggestionEditorAct) {
        if (suggestionEditorAct == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            suggestionEditorAct.presenter = presenterProvider.get();
            return;
        }
    }

    /**
     * Behaves exactly like injectMembers, throwing NullPointerException for a null activity.
     */
    public void injectPresenter(SuggestionEditorAct suggestionEditorAct) {
        if (suggestionEditorAct == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            suggestionEditorAct.presenter = presenterProvider.get();
            return;
        }
    }
}
