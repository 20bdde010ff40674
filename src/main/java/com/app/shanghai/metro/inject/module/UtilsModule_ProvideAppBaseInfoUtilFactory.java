package com.app.shanghai.metro.inject.module;

import android.content.Context;

import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the AppBaseInfoUtil of a UtilsModule from the graph's providers.
 */
public final class UtilsModule_ProvideAppBaseInfoUtilFactory implements Factory<AppBaseInfoUtil> {
    private final UtilsModule module;
    private final Provider<Context> contextProvider;

    public UtilsModule_ProvideAppBaseInfoUtilFactory(UtilsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppBaseInfoUtil get() {
        return Preconditions.checkNotNull(module.provideAppBaseInfoUtil(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppBaseInfoUtil> create(UtilsModule module, Provider<Context> contextProvider) {
        return new UtilsModule_ProvideAppBaseInfoUtilFactory(module, contextProvider);
    }
}
