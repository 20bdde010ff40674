package com.app.shanghai.metro.inject.module;

import android.content.Context;

import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the AppDataHelper of a UtilsModule from the graph's providers.
 */
public final class UtilsModule_ProvideClientFactory implements Factory<AppDataHelper> {
    private final UtilsModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AppBaseInfoUtil> baseInfoUtilProvider;

    public UtilsModule_ProvideClientFactory(UtilsModule module, Provider<Context> contextProvider, Provider<AppBaseInfoUtil> baseInfoUtilProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.baseInfoUtilProvider = baseInfoUtilProvider;
    }

    @Override
    public AppDataHelper get() {
        return Preconditions.checkNotNull(module.provideClient(contextProvider.get(), baseInfoUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppDataHelper> create(UtilsModule module, Provider<Context> contextProvider, Provider<AppBaseInfoUtil> baseInfoUtilProvider) {
        return new UtilsModule_ProvideClientFactory(module, contextProvider, baseInfoUtilProvider);
    }
}
