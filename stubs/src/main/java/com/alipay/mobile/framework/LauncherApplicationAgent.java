package com.alipay.mobile.framework;

import android.app.Application;

/**
 * Stand-in for the mobile framework's process agent. The launcher stand-in
 * (com.alipay.mobile.quinox.LauncherApplication) creates the subclass that the manifest names and
 * calls preInit and postInit on it.
 */
public class LauncherApplicationAgent {
    private static LauncherApplicationAgent sInstance;
    private final Application mApplication;
    private final MicroApplicationContext mMicroApplicationContext;

    public LauncherApplicationAgent(Application application, Object proxy) {
        mApplication = application;
        mMicroApplicationContext = new MicroApplicationContext(application);
        sInstance = this;
    }

    public static LauncherApplicationAgent getInstance() {
        return sInstance;
    }

    public void preInit() {
    }

    public void postInit() {
    }

    public Application getApplicationContext() {
        return mApplication;
    }

    public android.content.Context getBaseContext() { return mApplication; }

    public BundleContext getBundleContext() { return new BundleContext(mApplication); }

    public MicroApplicationContext getMicroApplicationContext() {
        return mMicroApplicationContext;
    }

    /** A filter of uncaught exceptions: true means the crash is taken care of. */
    public abstract static class StandardExceptionHandlerAgent {
        public abstract boolean filter(Throwable e);
    }
}
