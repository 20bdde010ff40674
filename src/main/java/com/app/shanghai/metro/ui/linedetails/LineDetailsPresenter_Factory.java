/*
 * Factory that builds a LineDetailsPresenter around the repository from its Provider and runs the
 * MembersInjector on it before returning it. get delegates to newPresenter, so every call yields a
 * new presenter with a fresh repositoryProvider.get(). create is the static way to construct the
 * factory from the two dependencies.
 */
package com.app.shanghai.metro.ui.linedetails;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LineDetailsPresenter_Factory implements Factory<LineDetailsPresenter> {
    private final MembersInjector<LineDetailsPresenter>
            membersInjector;

    private final Provider<MetroRepository> repositoryProvider;

    public LineDetailsPresenter_Factory(MembersInjector<LineDetailsPresenter> membersInjector,
                                        Provider<MetroRepository> repositoryProvider) {
        // These asserts only run when JVM assertions are enabled. Otherwise null dependencies are
        // stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LineDetailsPresenter get() {
        return newPresenter();
    }

    public LineDetailsPresenter newPresenter() {
        // Constructor injection supplies the repository first; injectMembers then fills any
        // injected fields or methods on the new instance.
        return MembersInjectors.injectMembers(
                membersInjector, new LineDetailsPresenter(repositoryProvider.get()));
    }

    public static Factory<LineDetailsPresenter> create(
            MembersInjector<LineDetailsPresenter> membersInjector,
            Provider<MetroRepository> repositoryProvider) {
        return new LineDetailsPresenter_Factory(membersInjector, repositoryProvider);
    }
}
