/*
 * Builds SuggestionTypePresenter objects: get() makes a new presenter wrapping the repository from
 * apiServiceProvider, passes it through the members injector and returns that presenter.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SuggestionTypePresenterFactory implements Factory {
    private final MembersInjector<SuggestionTypePresenter> membersInjector;

    private final Provider<MetroRepository> apiServiceProvider;

    public SuggestionTypePresenterFactory(MembersInjector<SuggestionTypePresenter> suggestionTypePresenterMembersInjector, Provider<MetroRepository> provider) {
        // Enforced only when assertions are enabled; otherwise null arguments are accepted and
        // fail on the first get() call.
        assert suggestionTypePresenterMembersInjector != null;
        membersInjector = suggestionTypePresenterMembersInjector;
        assert provider != null;
        apiServiceProvider = provider;
    }

    public SuggestionTypePresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new SuggestionTypePresenter(apiServiceProvider.get()));
    }

    /**
     * Static factory method equivalent to invoking the constructor with the same two arguments.
     */
    public static Factory<SuggestionTypePresenter> create(MembersInjector<SuggestionTypePresenter> suggestionTypePresenterMembersInjector, Provider<MetroRepository> provider) {
        return new SuggestionTypePresenterFactory(suggestionTypePresenterMembersInjector, provider);
    }
}
