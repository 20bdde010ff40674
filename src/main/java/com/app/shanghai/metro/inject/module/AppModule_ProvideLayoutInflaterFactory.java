package com.app.shanghai.metro.inject.module;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a LayoutInflater for the Context the graph supplies.
 */
public final class AppModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideLayoutInflaterFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LayoutInflater get() {
        return Preconditions.checkNotNull(module.provideLayoutInflater(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LayoutInflater> create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideLayoutInflaterFactory(module, contextProvider);
    }
}
