/*
 * Holds process-wide flags that choose whether UPS v2 is used and whether its compression is on.
 * Both flags are computed once in the static initializer. For the version flag, a marker file on
 * external storage overrides the remote switch; otherwise a remote config value of 1 enables it.
 * The compression flag comes from its own config key. Once a Context is supplied, the compression
 * flag is further limited by total device memory. The no-argument getters return whatever value
 * has been computed so far.
 */
package com.youku.playerservice.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.youku.player.util.Logger;
import com.youku.player.util.OrangeConfigProxy;

import java.io.File;

public class UpsSwitch {
    public static final String TAG = "UpsSwitch";

    private final static String UPS_SWITCH_ORANGE_NAMESPACE = "ups_v2_switch";
    private final static String UPS_SWITCH_ORANGE_CONFIG = "ups_v2_switch";
    private final static String DEFAULT_CONFIG = "0";

    private final static String UPS_V2_COMPRESS_ORANGE_NAMESPACE = "ups_v2_compress";
    private final static String UPS_V2_COMPRESS_ORANGE_CONFIG = "ups_v2_compress";

    //是否强制使用ups v2版本，true:强制使用；false:不强制使用
    private static boolean sUseUpsV2 = false;
    private static boolean sUpsV2Compress = false;

    private static long sMemSize = -1;

    /**
     * Set when either marker file exists, and then the remote config lookup for the version flag
     * is skipped.
     */
    static boolean hasHackFile = false;

    static {
        // The upsv2 marker wins when both markers exist, because upsv1 is only checked when upsv2
        // is absent.
        File f = new File("/sdcard/upsv2");
        if (f.exists()) {
            sUseUpsV2 = true;
            hasHackFile = true;
        } else {
            f = new File("/sdcard/upsv1");
            if (f.exists()) {
                sUseUpsV2 = false;
                hasHackFile = true;
            }
        }


        if (!hasHackFile) {
            sUseUpsV2 = obtainUpsV2Switch(UPS_SWITCH_ORANGE_NAMESPACE);
        }

        // Compression is read from config whether or not a marker file exists.
        sUpsV2Compress = obtainUpsV2Compress(UPS_V2_COMPRESS_ORANGE_NAMESPACE);

        Logger.d(TAG, "set sUseUpsV2: " + sUseUpsV2);
    }

    public static boolean isUseUpsV2(Context context) {
        return sUseUpsV2;
    }

    public static boolean isUseUpsV2() {
        return sUseUpsV2;
    }

    public static boolean isUpsV2Compress() {
        return sUpsV2Compress;
    }


    public static boolean isUpsV2Compress(Context context) {

        // sMemSize starts at -1, so memory is measured only on the first call; a result of 0 from
        // getTotalMemory also stops later measurement and leaves compression off.
        if (sMemSize < 0) {
           sMemSize = getTotalMemory(context);
            // Needs more than 3500 million bytes: a totalMem of 4,000,000,000 gives 4000 and keeps
            // the flag, while 3,000,000,000 gives 3000 and clears it for good.
            sUpsV2Compress = sUpsV2Compress && (sMemSize / 1000000L) > 3500;


            Logger.d(TAG, "getTotalMemory: " + sMemSize);
            Logger.d(TAG, "compress: " + sUpsV2Compress);
        }

        return sUpsV2Compress;
    }

    public static boolean isApkDebuggable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            Logger.e(TAG,e);
        }

        return false;
    }

    private static boolean obtainUpsV2Switch(String namespace) {
        boolean value = false;

        if (!TextUtils.isEmpty(namespace)) {
            try {
                // A missing key falls back to "0"; a non-numeric value throws, is caught, and
                // leaves the result false.
                int upsSwitch = Integer.parseInt(OrangeConfigProxy.getInstance().getConfig(namespace, UPS_SWITCH_ORANGE_CONFIG, DEFAULT_CONFIG));
                // default value is false
                value = (upsSwitch == 1 ? true : false);

                Logger.d(TAG, "orange config:" + upsSwitch);
            } catch (Exception e) {
                e.getMessage();
                Logger.e(TAG, "orange error");
            }

        }
        return value;
    }

    private static boolean obtainUpsV2Compress(String namespace) {
        boolean value = false;

        if (!TextUtils.isEmpty(namespace)) {
            try {
                int upsV2Compress = Integer.parseInt(OrangeConfigProxy.getInstance().getConfig(namespace, UPS_V2_COMPRESS_ORANGE_CONFIG, DEFAULT_CONFIG));
                // default value is false
                value = (upsV2Compress == 1 ? true : false);

                Logger.d(TAG, "ups v2 compress orange config:" + upsV2Compress);
            } catch (Exception e) {
                e.getMessage();
                Logger.e(TAG, "ups v2 compress orange error");
            }

        }
        return value;
    }

    /**
     * 兼容获取系统下总的内存大小
     * @param c 上下文
     * @return long 随机存储器，即内存大小
     */
    @TargetApi(16)
    public static long getTotalMemory(Context c) {
        long totalSize = 0;
        // MemoryInfo.totalMem exists only from API 16, so older devices return 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager am =
                    (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo =
                    new ActivityManager.MemoryInfo();
            am.getMemoryInfo(outInfo);

            if(outInfo.totalMem > 0L)
                totalSize = outInfo.totalMem;
        }

        return totalSize;
    }

}
