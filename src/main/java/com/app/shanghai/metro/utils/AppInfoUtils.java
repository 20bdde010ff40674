package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.app.shanghai.metro.BuildConfig;

/**
 * The app's name and version, and whether it runs against the production ("default") workspace.
 */
public class AppInfoUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return context.getPackageManager().getApplicationLabel(info).toString();
    }

    /** Release builds use the default (production) workspace, debug builds the test one. */
    public static boolean isDefaultWorkSpace(Context context) {
        return !BuildConfig.DEBUG;
    }
}
