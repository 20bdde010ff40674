/*
 * Builds SuggestListPresenter instances: get() constructs a new presenter with the repository from
 * apiServiceProvider, runs the members injector on it and returns that same presenter.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SuggestListPresenterFactory implements Factory {
    private final MembersInjector<SuggestListPresenter> membersInjector;

    private final Provider<MetroRepository> apiServiceProvider;

    public SuggestListPresenterFactory(MembersInjector<SuggestListPresenter> suggestListPresenterMembersInjector, Provider<MetroRepository> provider) {
        // Both asserts run only with assertions enabled, so null arguments are not otherwise
        // rejected here and fail on the first get() call.
        assert suggestListPresenterMembersInjector != null;
        membersInjector = suggestListPresenterMembersInjector;
        assert provider != null;
        apiServiceProvider = provider;
    }

    public SuggestListPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new SuggestListPresenter(apiServiceProvider.get()));
    }

    /**
     * Static entry point equivalent to calling the constructor with the same two arguments.
     */
    public static Factory<SuggestListPresenter> create(MembersInjector<SuggestListPresenter> suggestListPresenterMembersInjector, Provider<MetroRepository> provider) {
        return new SuggestListPresenterFactory(suggestListPresenterMembersInjector, provider);
    }
}
