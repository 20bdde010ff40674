/*
 * Creates SuggestionEditorPresenter instances: each get() constructs a fresh presenter from the
 * repository given by apiServiceProvider, runs the members injector over it and hands back that
 * same presenter.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SuggestionEditorPresenterFactory implements Factory {
    private final MembersInjector<SuggestionEditorPresenter> membersInjector;

    private final Provider<MetroRepository> apiServiceProvider;

    public SuggestionEditorPresenterFactory(MembersInjector<SuggestionEditorPresenter> suggestionEditorPresenterMembersInjector, Provider<MetroRepository> provider) {
        // Checked only with assertions enabled; otherwise null arguments are stored and the
        // failure appears on the first get() call.
        assert suggestionEditorPresenterMembersInjector != null;
        membersInjector = suggestionEditorPresenterMembersInjector;
        assert provider != null;
        apiServiceProvider = provider;
    }

    public SuggestionEditorPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new SuggestionEditorPresenter(apiServiceProvider.get()));
    }

    /**
     * Static alternative to the constructor with identical arguments.
     */
    public static Factory<SuggestionEditorPresenter> create(MembersInjector<SuggestionEditorPresenter> suggestionEditorPresenterMembersInjector, Provider<MetroRepository> provider) {
        return new SuggestionEditorPresenterFactory(suggestionEditorPresenterMembersInjector, provider);
    }
}
