/*
 * Produces SuggestionDetailPresenter objects: each get() call builds a new presenter around the
 * repository taken from apiServiceProvider, applies the members injector to it and returns that
 * presenter.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SuggestionDetailPresenterFactory implements Factory {
    private final MembersInjector<SuggestionDetailPresenter> membersInjector;

    private final Provider<MetroRepository> apiServiceProvider;

    public SuggestionDetailPresenterFactory(MembersInjector<SuggestionDetailPresenter> suggestionDetailPresenterMembersInjector, Provider<MetroRepository> provider) {
        // These asserts only run when assertions are enabled; null arguments otherwise pass
        // through and fail when get() is first called.
        assert suggestionDetailPresenterMembersInjector != null;
        membersInjector = suggestionDetailPresenterMembersInjector;
        assert provider != null;
        apiServiceProvider = provider;
    }

    public SuggestionDetailPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new SuggestionDetailPresenter(apiServiceProvider.get()));
    }

    /**
     * Static shorthand for the constructor, taking the same two arguments.
     */
    public static Factory<SuggestionDetailPresenter> create(MembersInjector<SuggestionDetailPresenter> suggestionDetailPresenterMembersInjector, Provider<MetroRepository> provider) {
        return new SuggestionDetailPresenterFactory(suggestionDetailPresenterMembersInjector, provider);
    }
}
