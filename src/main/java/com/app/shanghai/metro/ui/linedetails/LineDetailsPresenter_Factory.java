package com.app.shanghai.metro.ui.linedetails;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new presenter from the provider's repository and then runs
 * member injection on it.
 */
public final class LineDetailsPresenter_Factory implements Factory<LineDetailsPresenter> {
    private final MembersInjector<LineDetailsPresenter>
            membersInjector;

    private final Provider<MetroRepository> viewProvider;

    public LineDetailsPresenter_Factory(MembersInjector<LineDetailsPresenter> membersInjector,
                                        Provider<MetroRepository> viewProvider) {
        // These are plain asserts, so the null checks run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LineDetailsPresenter get() {
        // A new instance is returned on every call, so nothing is cached here.
        return newPresenter();
    }

    public LineDetailsPresenter newPresenter() {
        return MembersInjectors.injectMembers(
                membersInjector, new LineDetailsPresenter(viewProvider.get()));
    }

    public static Factory<LineDetailsPresenter> create(
            MembersInjector<LineDetailsPresenter> membersInjector,
            Provider<MetroRepository> viewProvider) {
        return new LineDetailsPresenter_Factory(membersInjector, viewProvider);
    }
}
