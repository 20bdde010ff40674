/*
 * Dagger factory that builds a new AliPayLoginPresenter on each get call. It takes a
 * MetroRepository from its provider, constructs the presenter with it, then runs the members
 * injector on the new instance. The assertions check the two dependencies only when Java
 * assertions are enabled.
 */
package com.app.shanghai.metro.ui.user.alipay;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AliPayLoginPresenter_Factory
        implements Factory<AliPayLoginPresenter> {
    private final MembersInjector<AliPayLoginPresenter> membersInjector;

    private final Provider<MetroRepository> dataManagerProvider;

    @Override
    public AliPayLoginPresenter get() {
        return createPresenter();
    }

    public AliPayLoginPresenter_Factory(
            MembersInjector<AliPayLoginPresenter> membersInjector,
            Provider<MetroRepository> dataManagerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public AliPayLoginPresenter createPresenter() {
        // Constructor injection happens first and member injection second; injectMembers returns
        // the same presenter after injecting it.
        return MembersInjectors.injectMembers(
                membersInjector, new AliPayLoginPresenter(dataManagerProvider.get()));
    }

    public static Factory<AliPayLoginPresenter> create(
            MembersInjector<AliPayLoginPresenter> membersInjector,
            Provider<MetroRepository> dataManagerProvider) {
        return new AliPayLoginPresenter_Factory(membersInjector, dataManagerProvider);
    }
}
