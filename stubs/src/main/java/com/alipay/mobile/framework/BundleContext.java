package com.alipay.mobile.framework;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for the mobile framework's bundle context (minimal: only what the Falcon SDK calls).
 * This app is one APK, so every bundle's resources are the application's.
 */
public class BundleContext {
    private final Context mContext;

    public BundleContext(Context context) {
        mContext = context;
    }

    public Resources getResourcesByBundle(String bundleName) {
        return mContext.getResources();
    }
}
