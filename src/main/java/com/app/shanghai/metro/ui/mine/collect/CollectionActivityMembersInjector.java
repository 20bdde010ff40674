/*
 * Fills CollectionActivity.presenter from a Dagger Provider: create wraps the provider, and
 * injectMembers takes a fresh get() on each call and throws NullPointerException for a null
 * activity.
 */
package com.app.shanghai.metro.ui.mine.collect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionActivityMembersInjector implements MembersInjector<CollectionActivity> {
    private final Provider<CollectListPresenter> presenterProvider;

    public CollectionActivityMembersInjector(Provider<CollectListPresenter> presenterProvider) {
        // The assert runs only when the JVM has assertions enabled; otherwise a null provider
        // shows up at the first injectMembers call.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CollectionActivity> create(Provider<CollectListPresenter> presenterProvider) {
        return new CollectionActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CollectionActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
