/*
 * Works out which asset paths or package directories the app's older Resources knew about but a
 * newly built AssetManager lacks, and adds them to that AssetManager through AssetPathInjector.
 * Device flags are computed in the static initializer. fixResourcesCommon and fixChromeResources
 * each build their list on first use under a lock on the class, cache it in a static field, and
 * reuse it for every later call regardless of the arguments passed then. getAssetPaths enumerates
 * an AssetManager's paths, and preloadWebViewProvider triggers a version-specific WebViewFactory
 * lookup.
 */
package com.alipay.mobile.quinox.compat;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.alipay.mobile.quinox.LauncherApplication;
import com.alipay.mobile.quinox.bundle.tools.BundleResHelper;
import com.alipay.mobile.quinox.resources.AssetPathInjector;
import com.alipay.mobile.quinox.startup.UpgradeHelper;
import com.alipay.mobile.quinox.utils.MonitorLogger;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class WebViewCompat {
    /**
     * Exact match on one model string; read only by fixChromeResources.
     */
    private static boolean isOnePlusA3000 = "ONEPLUS A3000".equals(Build.MODEL);
    public static boolean isOppoSdk22Group1;
    public static boolean isC106OnAndroid6;
    public static boolean isOppoSdk22Group2;
    public static boolean isG8SeriesApi26; // 默认开启fixResourcesCommon
    public static boolean isHtcApi26; // 默认开启fixResourcesCommon

    static {
        // Each flag combines a model or brand check with an exact SDK_INT or release value, so a
        // listed model on another Android version gets false.
        Set<String> sOPPOs = new HashSet<String>();
        sOPPOs.addAll(Arrays.asList("OPPO A53m",
                "OPPO A53",
                "R7Plusm",
                "OPPO R7sm",
                "OPPO A33",
                "OPPO A33m",
                "OPPO A33t",
                "OPPO R7sPlus",
                "A51",
                "A51kc",
                "OPPO A30",
                "OPPO A53t"));
        // Requires SDK_INT exactly 22; a listed model on API 23 is false.
        isOppoSdk22Group1 = sOPPOs.contains(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;

        isC106OnAndroid6  = "C106-9".equals(Build.MODEL) && "6.0.1".equals(Build.VERSION.RELEASE);

        Set<String> sOPPOs2 = new HashSet<String>();
        sOPPOs2.addAll(Arrays.asList("OPPO R9 Plusm A",
                "OPPO R9m",
                "OPPO R7s",
                "OPPO R9tm",
                "OPPO R9t",
                "OPPO A59m",
                "OPPO A37m",
                "OPPO R9km",
                "OPPO R9 Plustm A",
                "OPPO A37t",
                "OPPO R7",
                "OPPO R9 Plust A"));
        isOppoSdk22Group2 = sOPPOs2.contains(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;

        // Either this flag or isHtcApi26 turns fixResourcesCommon's default on for API 26, where
        // other devices default to off.
        isG8SeriesApi26 = ("G8142".equals(Build.MODEL) || "G8441".equals(Build.MODEL) || "G8342".equals(Build.MODEL)) && Build.VERSION.SDK_INT == Build.VERSION_CODES.O;

        // Brand is compared ignoring case; the two model strings must match exactly.
        isHtcApi26 = ("htc".equalsIgnoreCase(Build.BRAND) || "HTC U-3w".equals(Build.MODEL) || "HTC U11".equals(Build.MODEL)) && Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
    }

    /**
     * Built once by fixResourcesCommon: each pair holds an asset path and whether it was judged a
     * shared library; null until the first build finishes.
     */
    private static LinkedHashSet<Pair<String, Boolean>> otherResourcePackages = null;
    /**
     * Snapshot of the given AssetManager's paths taken during that first build; stays null if the
     * build never runs or fails before reaching it.
     */
    private static LinkedHashSet<String> currentAssetPaths = null;

    /**
     * Returns true only when the cached list is non-empty and AssetPathInjector.addAssetPaths
     * reports success.
     */
    public static boolean fixResourcesCommon(LauncherApplication context, String res, AssetManager assetManager, Method addAssetPathM) {
        // On by default above API 26, or on the two API 26 device groups; the stored preference
        // overrides this either way.
        boolean defaultValue = (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) || isG8SeriesApi26 || WebViewCompat.isHtcApi26;

        SharedPreferences sharedPreferences = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(context);
        boolean canFixChromeResources = sharedPreferences.getBoolean("quinox_fix_resource_common", defaultValue);
        if (!canFixChromeResources) {
            Log.i("WebViewCompat", "config say we can't do fixResourcesCommon()");
            return false;
        }else {
            Log.i("WebViewCompat", "start do fixResourcesCommon()");
        }
        // Double-checked under the class lock so the list is built once; its contents come from
        // the AssetManager passed on that first call.
        if (otherResourcePackages == null) {
            synchronized (WebViewCompat.class) {
                if (otherResourcePackages == null) {
                    LinkedHashSet<Pair<String, Boolean>> otherResPackages = new LinkedHashSet<>();
                    try {
                        Resources resources = LauncherApplication.getInstance().getOldResources();
                        AssetManager oldAssets = resources.getAssets();
                        LinkedHashSet<String> nowAssetPaths = getAssetPaths(assetManager); // 当前的AssetPath
                        currentAssetPaths = nowAssetPaths;
                        // Keeps only paths the old AssetManager had and the new one lacks, e.g.
                        // old {a, b, c} minus new {a, c} leaves {b}; insertion order is kept.
                        LinkedHashSet<String> oldAssetPaths = getAssetPaths(oldAssets);// 之前的AssetPath
                        oldAssetPaths.removeAll(nowAssetPaths);
                        String dataDirPath = context.getApplicationInfo().dataDir;
                        for (String removeAssetPath : oldAssetPaths) {
                            // 跳过本地data目录下的apk、宿主apk、宿主中间包
                            if (!(removeAssetPath.startsWith(dataDirPath)
                                    || removeAssetPath.contains(File.separator + context.getPackageName())) ) {

                                // Skips a path whose table yields no packages, or whose id 127
                                // entry names this app's own package.
                                SparseArray<String> packages = BundleResHelper.readPackageFromArsc(removeAssetPath);
                                if(null == packages || packages.size() == 0 || TextUtils.equals(packages.get(127), context.getPackageName())){
                                    continue;
                                }

                                boolean isConflictRes = false;
                                boolean isSharedLibrary = false;
                                // Key 127 marks the path shared and key 0 marks it not shared, and
                                // in both branches it is never a conflict; otherwise each id is
                                // checked in turn.
                                if (packages.indexOfKey(127) >= 0) {
                                    // 含有127号包，视为共享库
                                    isSharedLibrary = true;
                                } else if (packages.indexOfKey(0) >= 0) {
                                    // 含有0号包
                                    isSharedLibrary = false;
                                } else {
                                    // 按pkgId逐个判断
                                    for (int i = 0; i < packages.size(); i++) {
                                        int pkgId = packages.keyAt(i);
                                        String packageName = packages.get(pkgId);

                                        String pkgNameLoaded = null;
                                        try {
                                            // Builds a resource id with pkgId in the top byte and
                                            // type 1, e.g. pkgId 0x20 gives 0x20010000, and asks
                                            // the old Resources which package owns it; a failure
                                            // leaves pkgNameLoaded null.
                                            pkgNameLoaded = resources.getResourcePackageName(0x00010000 | (pkgId << 24));
                                        } catch (Throwable e) {
                                            if (e instanceof Resources.NotFoundException) {
                                                Log.i("WebViewCompat", "pkgId:" + pkgId + " name not found, it's a shared library");
                                            } else {
                                                Log.w("WebViewCompat", "getResourcePackageName failed", e);
                                            }
                                        }

                                        // A null or different name marks the path shared, and once
                                        // set the flag stays true for the remaining ids.
                                        isSharedLibrary = isSharedLibrary || !TextUtils.equals(pkgNameLoaded, packageName);

                                        // A conflict needs the loaded name to match, no earlier id
                                        // to be shared, and the id to lie between 0x1b and 0x7e;
                                        // e.g. id 0x20 with a matching name is a conflict, while
                                        // 0x10 would not be.
                                        isConflictRes = isConflictRes || (!isSharedLibrary && pkgId >= 0x1b && pkgId <= 0x7e);


                                    }
                                }

                                // Only non-conflicting paths are queued for injection; conflicting
                                // ones are reported but never added.
                                if (!isConflictRes) {
                                        Log.i("WebViewCompat", "join other resources pkg, path:" + removeAssetPath
                                                + " isSharedLibrary:" + isSharedLibrary
                                                + " pkgs:" + packages);
                                        otherResPackages.add(new Pair<>(removeAssetPath, isSharedLibrary));

                                } else {
                                    Log.w("WebViewCompat", "found conflict res pkg, path:" + removeAssetPath
                                            + " isSharedLibrary:" + isSharedLibrary
                                            + " pkgs:" + packages);
                                    // 冲突资源包上报
                                    SharedPreferences sp = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(context);
                                    boolean isReported = sp.getBoolean("conflict_res_reported", false);
                                    // The first conflict is always reported and sets the flag;
                                    // after that, reports happen only when UpgradeHelper's state
                                    // is not NONE.
                                    if (isReported && UpgradeHelper.getInstance(context).getUpgrade() == UpgradeHelper.UpgradeEnum.NONE) {
                                        continue;
                                    }

                                    if (!isReported) {
                                        sp.edit().putBoolean("conflict_res_reported", true).apply();
                                    }

                                    MonitorLogger.exception("conflictResPkg", null, "source=" + removeAssetPath + ", pkgs=" + packages);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        TraceLogger.w("WebViewCompat", e);
                    }
                    // Assigned even after an exception, so a partial list is cached and the scan
                    // never reruns.
                    otherResourcePackages = otherResPackages;
                }
            }
        }
        boolean ret = false;
        if (otherResourcePackages.size() > 0)
            ret = AssetPathInjector.addAssetPaths(res, assetManager, addAssetPathM, otherResourcePackages);
        return ret;
    }

    private static Set<String> extraWebViewDirs = null;
    /**
     * Same once-only caching as fixResourcesCommon, but over package identifiers: those assigned
     * in the old AssetManager minus those in the new one, resolved to package directories. Returns
     * true only when some directory was found and injection succeeded.
     */
    public static boolean fixChromeResources(LauncherApplication context, String res, AssetManager assetManager, Method addAssetPathM) {
        if (extraWebViewDirs == null) {
            synchronized (WebViewCompat.class) {
                if (extraWebViewDirs == null) {
                    Set<String> dirs = new LinkedHashSet<String>();
                    PackageManager packageManager = context.getPackageManager();
                    AssetManager rawAssetManager = context.getOldResources().getAssets();
                    try {
                        // getAssignedPackageIdentifiers is a hidden AssetManager method reached by
                        // reflection; a null or empty result leaves the set empty.
                        SparseArray<String> rawAry = (SparseArray<String>) ReflectUtil.invokeMethod(AssetManager.class, rawAssetManager, "getAssignedPackageIdentifiers", null, null);
                        if (rawAry != null && rawAry.size() > 0) {
                            SparseArray<String> newAry = (SparseArray<String>) ReflectUtil.invokeMethod(AssetManager.class, assetManager, "getAssignedPackageIdentifiers", null, null);
                            int N = newAry.size();
                            for (int i = 0; i < N; i++) {
                                rawAry.remove(newAry.keyAt(i)); // 剔除我们给普通bundle分配的packageId
                            }
                            TraceLogger.w("WebViewCompat", "getAssignedPackageIdentifiers=> " + rawAry.toString());
                            int M = rawAry.size();
                            if (M > 0) {
                                // Directories are gathered only on the flagged devices or when
                                // hasLeWebView matches; elsewhere the cached set stays empty.
                                if (isOnePlusA3000 || isOppoSdk22Group1 || hasLeWebView(rawAry)) {
                                    for (int i = 0; i < M; i++) {
                                        String packageName = rawAry.valueAt(i);
                                        String chromeDir = AssetPathInjector.getPackageDir(packageManager, packageName);
                                        TraceLogger.d("WebViewCompat", "Get chrome dir: packageName=" + packageName + ", chromeDir=" + chromeDir);
                                        // An empty directory result is dropped, and the set
                                        // removes duplicates.
                                        if (!TextUtils.isEmpty(chromeDir)) {
                                            dirs.add(chromeDir);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        TraceLogger.w("WebViewCompat", e);
                    }
                    // Cached even when empty, so the lookup is not repeated.
                    extraWebViewDirs = new LinkedHashSet<String>(dirs);
                }
            }
        }
        boolean ret = false;
        if (!extraWebViewDirs.isEmpty()) {
            ret = AssetPathInjector.addAssetPaths(res, assetManager, addAssetPathM, extraWebViewDirs);
        }
        return ret;
    }


    /**
     * Returns the snapshot from fixResourcesCommon's first build, or null before that.
     */
    public static LinkedHashSet<String> getCurrentAssetPaths() {
        return currentAssetPaths;
    }


    /**
     * True only on API 23 or later when any assigned package name equals the literal checked
     * below.
     */
    private static boolean hasLeWebView(SparseArray<String> rawAry) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int M = rawAry.size();
            if (M > 0) {
                Set<String> hs = new HashSet<>(M);
                for (int i = 0; i < M; i++) {
                    hs.add(rawAry.valueAt(i));
                }
                if (hs.contains("com.le.android.webview")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static LinkedHashSet<String> getAssetPaths(AssetManager instance) {
        LinkedHashSet<String> assets = new LinkedHashSet<>();
        // Cookies are counted from 1 and read until an empty name or an exception; e.g. names for
        // cookies 1 and 2 followed by an empty name for 3 give a two-path set.
        int cookie = 1;
        try {
            while (true) {
                String value = (String) ReflectUtil.invokeMethod(instance, "getCookieName", new Class[]{int.class}, new Object[]{cookie++});
                if(TextUtils.isEmpty(value)){
                    break;
                }
                assets.add(value);
            }
        } catch(Throwable t) {
            // An exception caused by IndexOutOfBoundsException is treated as the normal end of the
            // list; others are logged, and the paths found so far are still returned.
            if(!(t.getCause() instanceof IndexOutOfBoundsException)) {
                Log.w("WebViewCompat", t);
            }
        }
        return assets;
    }

    /**
     * Calls the WebViewFactory method that loads the provider class for the running version:
     * getFactoryClass on API 21-22, getChromiumProviderClass on 23, getProviderClass on 24-25;
     * other versions do nothing, and failures are only logged.
     */
    public static void preloadWebViewProvider() {
        // for android 5 to 7.1
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                ReflectUtil.invokeMethod("android.webkit.WebViewFactory", "getFactoryClass");
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                ReflectUtil.invokeMethod("android.webkit.WebViewFactory", "getChromiumProviderClass");
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ReflectUtil.invokeMethod("android.webkit.WebViewFactory", "getProviderClass");
            }
        } catch (Throwable t) {
            Log.w("WebViewCompat", t);
        }
    }

}
