/*
 * Wires the app's shared objects together. The builder collects an AppModule and falls back to a
 * default UtilsModule, then the component's constructor builds a chain of providers from them. The
 * context provider feeds the base-info provider, and both feed the repository and client
 * providers, so those objects share the same context and base-info instances. Each provider is
 * wrapped in DoubleCheck, so every getter returns one instance per component, made on its first
 * call.
 */
package com.app.shanghai.metro.component;

import android.content.Context;
import android.view.LayoutInflater;

import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.inject.module.AppModule;
import com.app.shanghai.metro.inject.module.AppModule_ProvideLayoutInflaterFactory;
import com.app.shanghai.metro.inject.module.UtilsModule_ProvideClientFactory;
import com.app.shanghai.metro.inject.module.UtilsModule_ProvideServiceFactory;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

public final class DaggerAppComponent implements AppComponent {
    private javax.inject.Provider<MetroRepository> serviceProvider;
    private javax.inject.Provider<AppBaseInfoUtil> appBaseInfoUtilProvider;
    private javax.inject.Provider<AppDataHelper> clientProvider;
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<LayoutInflater> layoutInflaterProvider;

    /**
     * Only reached through Builder.build, which has already checked appModule and filled in
     * utilsModule, so initialize can read both fields.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory receives provider fields by value, so contextProvider and
     * appBaseInfoUtilProvider must be assigned before the factories that take them, or those
     * factories would get a null provider.
     */
    private void initialize(final Builder builder) {


        this.contextProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.inject.module.AppModule_ProvideContextFactory.create(builder.appModule));

        this.appBaseInfoUtilProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.inject.module.UtilsModule_ProvideAppBaseInfoUtilFactory.create(builder.utilsModule, contextProvider));

        this.serviceProvider =
                dagger.internal.DoubleCheck.provider(
                        UtilsModule_ProvideServiceFactory.create(builder.utilsModule, contextProvider, appBaseInfoUtilProvider));

        this.layoutInflaterProvider =
                dagger.internal.DoubleCheck.provider(AppModule_ProvideLayoutInflaterFactory.create(builder.appModule, contextProvider));

        this.clientProvider =
                dagger.internal.DoubleCheck.provider(
                        UtilsModule_ProvideClientFactory.create(builder.utilsModule, contextProvider, appBaseInfoUtilProvider));
    }

    @Override
    public MetroRepository getService() {

        // The first call runs the service factory, which also pulls the context and base info.
        // Later calls return the cached repository.
        return serviceProvider.get();
    }

    @Override
    public AppBaseInfoUtil getAppBaseInfoUtil() {

        return appBaseInfoUtilProvider.get();
    }

    @Override
    public AppDataHelper getClient() {

        return clientProvider.get();
    }

    public static final class Builder {
        private com.app.shanghai.metro.inject.module.UtilsModule utilsModule;
        private AppModule appModule;

        private Builder() {
        }

        public com.app.shanghai.metro.component.AppComponent build() {
            // A missing AppModule is caught here rather than later, since every provider depends
            // on the context it supplies.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // The utils module has a default and is created when not supplied
            if (utilsModule == null) {
                this.utilsModule = new com.app.shanghai.metro.inject.module.UtilsModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder setAppModule(AppModule appModule) {
            // Rejects null right away, so a null appModule in build can only mean it was never
            // set.
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }

    }
}
