package com.alipay.mobile.common.info;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Stand-in for the mobile framework's client information: the product version is the package's
 * version name.
 */
public class AppInfo {
    private static AppInfo sInstance;
    private final String mProductVersion;

    private AppInfo(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        mProductVersion = version;
    }

    public static synchronized AppInfo getInstance() {
        if (sInstance == null) {
            sInstance = new AppInfo(LauncherApplicationAgent.getInstance().getApplicationContext());
        }
        return sInstance;
    }

    public String getmProductVersion() {
        return mProductVersion;
    }
}
