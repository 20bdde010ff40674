/*
 * Decides whether the device's current connection meets a list of required network levels.
 * getNetworkTypeName reads the active connection's type or subtype name, and getNetworkLevel maps
 * that name to a NetworkLevel through the static levelByType table. isNetworkSatisfied compares
 * that level with each requested label parsed by NetworkLevel.parseLevel. Names missing from the
 * table, and the case of no active connection, resolve to LEVEL_2G.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.quinox.utils.TraceLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class NetworkUtil2 {

    /**
     * 网络类型定义
     */
    private static Map<String, NetworkLevel> levelByType = new HashMap<String, NetworkLevel>();

    /**
     * Shared fallback for unknown type names here and for unknown labels in
     * NetworkLevel.parseLevel.
     */
    static final NetworkLevel defaultLevel = NetworkLevel.LEVEL_2G;

    static {
        levelByType.put("1XRTT", NetworkLevel.LEVEL_2G);
        levelByType.put("4G", NetworkLevel.LEVEL_4G);
        levelByType.put("CDMA - 1X", NetworkLevel.LEVEL_2G);
        levelByType.put("CDMA - 1XRTT", NetworkLevel.LEVEL_2G);
        levelByType.put("CDMA - EHRPD", NetworkLevel.LEVEL_3G);
        levelByType.put("CDMA - EVDO REV. 0", NetworkLevel.LEVEL_3G);
        levelByType.put("CDMA - EVDO REV. A", NetworkLevel.LEVEL_3G);
        levelByType.put("CDMA - EVDO REV. B", NetworkLevel.LEVEL_3G);
        levelByType.put("CDMA - HRPD", NetworkLevel.LEVEL_3G);
        levelByType.put("CDMA 1X", NetworkLevel.LEVEL_2G);
        levelByType.put("CDMA EVDO", NetworkLevel.LEVEL_3G);
        levelByType.put("CDMA", NetworkLevel.LEVEL_2G);
        levelByType.put("DC", NetworkLevel.LEVEL_2G);
        levelByType.put("DC_HSPAP", NetworkLevel.LEVEL_3G);
        levelByType.put("EDGE", NetworkLevel.LEVEL_2G);
        levelByType.put("EHRPD", NetworkLevel.LEVEL_3G);
        levelByType.put("EVDO", NetworkLevel.LEVEL_3G);
        levelByType.put("EVDO_0", NetworkLevel.LEVEL_3G);
        levelByType.put("EVDO_A", NetworkLevel.LEVEL_3G);
        levelByType.put("EVDO_B", NetworkLevel.LEVEL_3G);
        levelByType.put("GPRS", NetworkLevel.LEVEL_2G);
        levelByType.put("GSM", NetworkLevel.LEVEL_2G);
        levelByType.put("HSDPA", NetworkLevel.LEVEL_3G);
        levelByType.put("HSPA", NetworkLevel.LEVEL_3G);
        levelByType.put("HSPA+", NetworkLevel.LEVEL_3G);
        levelByType.put("HSPAP", NetworkLevel.LEVEL_3G);
        levelByType.put("HSUPA", NetworkLevel.LEVEL_3G);
        levelByType.put("IDEN", NetworkLevel.LEVEL_2G);
        levelByType.put("IWLAN", NetworkLevel.LEVEL_4G);
        levelByType.put("LTE", NetworkLevel.LEVEL_4G);
        levelByType.put("LTE-CA", NetworkLevel.LEVEL_4G);
        levelByType.put("LTE_CA", NetworkLevel.LEVEL_4G);
        levelByType.put("TD-SCDMA", NetworkLevel.LEVEL_3G);
        levelByType.put("TD_SCDMA", NetworkLevel.LEVEL_3G);
        levelByType.put("TDS_HSDPA", NetworkLevel.LEVEL_3G);
        levelByType.put("UMTS", NetworkLevel.LEVEL_3G);
        levelByType.put("WCDMA", NetworkLevel.LEVEL_2G);

        levelByType.put("WIFI", NetworkLevel.LEVEL_WIFI);

        levelByType.put("UNKNOWN", NetworkLevel.LEVEL_2G);
    }

    /**
     * get context current net
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo networkInfo = null;
        // A null context, or any throwable from the connectivity lookup, yields null, which the
        // caller treats as no connection.
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = cm.getActiveNetworkInfo();
            }
        } catch (Throwable tr) {
            Log.w("DynamicRelease", tr);
        }
        return networkInfo;
    }

    /**
     * get networkInfo type name
     */
    public static String getNetworkTypeName(Context context) {
        // Starts as "gsm", which is kept when there is no active network or no branch below
        // applies; "gsm" later maps to LEVEL_2G.
        String retMessage = "gsm";
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null) {
            //get current net fail
        } else {
            if ("wifi".equalsIgnoreCase(networkInfo.getTypeName())) {
                retMessage = "wifi";
            } else if (!TextUtils.isEmpty(networkInfo.getSubtypeName())) {
                retMessage = networkInfo.getSubtypeName();
            } else if (networkInfo.getSubtype() == 16) {
                retMessage = "gsm";
            } else if (networkInfo.getSubtype() == 17) {
                retMessage = "td-cdma";
            } else if (networkInfo.getSubtype() == 18) {
                retMessage = "tds-hsdpsa";
            } else if (networkInfo.getSubtype() == 19) {
                retMessage = "tds-hsupa";
            }
        }
        return retMessage;
    }

    public static NetworkLevel getNetworkLevel(Context context) {
        String type = getNetworkTypeName(context);
        // Example: subtype name "hspa+" becomes "HSPA+" and maps to LEVEL_3G, and "wifi" becomes
        // "WIFI" and maps to LEVEL_WIFI.
        NetworkLevel curNetLevel = levelByType.get(type.toUpperCase());
        if (curNetLevel == null) {
            curNetLevel = defaultLevel;
        }
        return curNetLevel;
    }

    /**
     * A null or empty requirement list always passes. Otherwise the current level must equal at
     * least one parsed entry, so ["4g","wifi"] passes on LTE but fails on EDGE. Unknown entries
     * parse to LEVEL_2G and so match a 2G result. Because getNetworkLevel never returns LEVEL_5G,
     * a list holding only "5g" is never satisfied.
     */
    public static boolean isNetworkSatisfied(Context context, List<String> reqLevels) {
        boolean result = false;
        if (reqLevels == null || reqLevels.isEmpty()) {
            result = true;
        } else {
            NetworkLevel curNetLevel = getNetworkLevel(context);
            for (String lv : reqLevels) {
                NetworkLevel reqLevel = NetworkLevel.parseLevel(lv);
                // compareTo returning 0 means the same constant. The order between levels is not
                // used, so a faster connection does not satisfy a slower requirement.
                if (curNetLevel.compareTo(reqLevel) == 0) {
                    result = true;
                    break;
                }
            }
            if (!result) {
                TraceLogger.w("DynamicRelease", "curNetLevel:" + curNetLevel.getDescription());
            }
        }
        return result;
    }
}
