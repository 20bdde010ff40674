/*
 * Dagger factory that builds a HangzhouPresenter using a repository from its provider, then runs
 * the presenter's members injector on it before returning it. Each get call constructs a new
 * presenter.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HangzhouPresenter_Factory implements Factory<HangzhouPresenter> {
    private final MembersInjector<HangzhouPresenter> presenterMembersInjector;
    private final Provider<MetroRepository> authRepositoryProvider;

    public HangzhouPresenter_Factory(MembersInjector<HangzhouPresenter> presenterMembersInjector, Provider<MetroRepository> authRepositoryProvider) {
        // These asserts fire only when assertions are enabled.
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert authRepositoryProvider != null;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public HangzhouPresenter get() {
        // Constructor injection happens first, then member injection on the same instance, which
        // is what get returns.
        return MembersInjectors.injectMembers(presenterMembersInjector, new HangzhouPresenter(authRepositoryProvider.get()));
    }

    public static Factory<HangzhouPresenter> create(MembersInjector<HangzhouPresenter> presenterMembersInjector, Provider<MetroRepository> authRepositoryProvider) {
        return new HangzhouPresenter_Factory(presenterMembersInjector, authRepositoryProvider);
    }
}
