package com.alipay.mobile.android.security.upgrade.service;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.File;

/**
 * Stand-in for the upgrade component's package store: each version's APK is kept under the app's
 * files directory.
 */
public class UpdatePackageManager {
    private static final UpdatePackageManager INSTANCE = new UpdatePackageManager();

    public static UpdatePackageManager getInstance() {
        return INSTANCE;
    }

    public String getUpgradeApkFilePath(String version) {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        File dir = new File(context.getFilesDir(), "upgrade");
        return new File(dir, "upgrade_" + version + ".apk").getAbsolutePath();
    }
}
