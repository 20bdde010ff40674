package com.app.shanghai.metro.inject.module;

import android.content.Context;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the MetroRepository of a UtilsModule from the graph's providers.
 */
public final class UtilsModule_ProvideServiceFactory implements Factory<MetroRepository> {
    private final UtilsModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AppBaseInfoUtil> baseInfoUtilProvider;

    public UtilsModule_ProvideServiceFactory(UtilsModule module, Provider<Context> contextProvider, Provider<AppBaseInfoUtil> baseInfoUtilProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.baseInfoUtilProvider = baseInfoUtilProvider;
    }

    @Override
    public MetroRepository get() {
        return Preconditions.checkNotNull(module.provideService(contextProvider.get(), baseInfoUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MetroRepository> create(UtilsModule module, Provider<Context> contextProvider, Provider<AppBaseInfoUtil> baseInfoUtilProvider) {
        return new UtilsModule_ProvideServiceFactory(module, contextProvider, baseInfoUtilProvider);
    }
}
