package com.alipay.mobile.quinox.resources;

import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Pair;

import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Stand-in for the quinox launcher's asset-path injection: each path (a String, or a Pair whose
 * first value is the path) is added to the asset manager through its addAssetPath method.
 */
public class AssetPathInjector {
    public static boolean addAssetPaths(String res, AssetManager assetManager, Method addAssetPath,
                                        Collection<?> paths) {
        boolean added = false;
        for (Object entry : paths) {
            Object path = entry instanceof Pair ? ((Pair<?, ?>) entry).first : entry;
            try {
                Object cookie = addAssetPath.invoke(assetManager, path);
                added |= cookie instanceof Integer && (Integer) cookie != 0;
            } catch (ReflectiveOperationException e) {
                android.util.Log.w("AssetPathInjector", "cannot add " + path + " for " + res, e);
            }
        }
        return added;
    }

    public static String getPackageDir(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
