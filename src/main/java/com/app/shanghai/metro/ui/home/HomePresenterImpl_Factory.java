/*
 * Builds HomePresenterImpl instances for Dagger. Each get call pulls a repository, a base-info
 * helper and a tracking helper from their providers, constructs the presenter with them, then runs
 * the members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.home;

import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HomePresenterImpl_Factory implements Factory {
    private final MembersInjector<HomePresenterImpl> membersInjector;
    private final Provider<MetroRepository> apiServiceProvider;
    private final Provider<AppBaseInfoUtil> baseInfoUtilProvider;
    private final Provider<AppDataHelper> trackingHelperProvider;

    /**
     * The null checks are Java assert statements, so they run only when assertions are enabled;
     * otherwise a null provider passes through unnoticed until it is used.
     */
    public HomePresenterImpl_Factory(MembersInjector<HomePresenterImpl> membersInjector, Provider<MetroRepository> apiServiceProvider,
            Provider<AppBaseInfoUtil> baseInfoUtilProvider, Provider<AppDataHelper> trackingHelperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert baseInfoUtilProvider != null;
        this.baseInfoUtilProvider = baseInfoUtilProvider;
        assert trackingHelperProvider != null;
        this.trackingHelperProvider = trackingHelperProvider;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    /**
     * The providers are queried on every call, so whether the dependencies are shared depends on
     * their own scoping. The injector runs after the constructor, so injected members are not yet
     * set inside the constructor.
     */
    public HomePresenterImpl createPresenter() {
        return MembersInjectors.injectMembers(membersInjector,
                new HomePresenterImpl(apiServiceProvider.get(), baseInfoUtilProvider.get(), trackingHelperProvider.get()));
    }

    /**
     * Static entry point that wraps the four arguments in a new factory; the same null assertions
     * apply.
     */
    public static Factory<HomePresenterImpl> create(MembersInjector<HomePresenterImpl> membersInjector,
            Provider<MetroRepository> apiServiceProvider, Provider<AppBaseInfoUtil> baseInfoUtilProvider, Provider<AppDataHelper> trackingHelperProvider) {
        return new HomePresenterImpl_Factory(membersInjector, apiServiceProvider, baseInfoUtilProvider, trackingHelperProvider);
    }
}
