package com.alipay.android.phone.mobilecommon.dynamicrelease;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseCallback;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the dynamic release's bundle API. A bundle counts as present once its file is in
 * the app's "bundles" folder. The release server that would deliver missing bundles is outside
 * this host, so a request for them ends in onError.
 */
public final class DynamicReleaseApi {
    public static final int ERROR_NO_SERVER = 3;
    private static DynamicReleaseApi instance;
    private final File bundleDir;

    private DynamicReleaseApi(Context context) {
        bundleDir = new File(context.getFilesDir(), "bundles");
    }

    public static synchronized DynamicReleaseApi getInstance(Context context) {
        if (instance == null) {
            instance = new DynamicReleaseApi(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isBundleExist(List<String> bundleNames) {
        if (bundleNames == null) {
            return false;
        }
        for (String name : bundleNames) {
            if (!new File(bundleDir, name).exists()) {
                return false;
            }
        }
        return true;
    }

    public void requireBundle(List<String> bundleNames, DynamicReleaseCallback callback) {
        if (isBundleExist(bundleNames)) {
            callback.onStart(0, 0L);
            callback.onFinish(false);
            return;
        }
        callback.onError(ERROR_NO_SERVER, "no release server for " + bundleNames);
    }
}
