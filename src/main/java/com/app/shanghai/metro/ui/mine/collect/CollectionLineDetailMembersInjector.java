/*
 * Fills CollectionLineDetailActivity.presenter from a Dagger Provider, taking a new get() on each
 * injectMembers call; a null activity throws NullPointerException.
 */
package com.app.shanghai.metro.ui.mine.collect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionLineDetailMembersInjector implements MembersInjector<CollectionLineDetailActivity> {
    private final Provider<CollectionLineDetailPresenterImpl> presenterProvider;

    public CollectionLineDetailMembersInjector(Provider<CollectionLineDetailPresenterImpl> presenterProvider) {
        // The assert runs only with assertions enabled; otherwise a null provider first shows up
        // at the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CollectionLineDetailActivity> create(Provider<CollectionLineDetailPresenterImpl> presenterProvider) {
        return new CollectionLineDetailMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CollectionLineDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
