package com.app.shanghai.metro.inject.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * Screen-level binding: the Activity a screen graph is built for.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }
}
