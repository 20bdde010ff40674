/*
 * Names coarse network classes, each with a lowercase label. parseLevel turns a label back into a
 * constant, and NetworkUtil2 compares these constants for equality.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.network;

public enum  NetworkLevel {

    LEVEL_2G("2g"), LEVEL_3G("3g"), LEVEL_4G("4g"), LEVEL_5G("5g"), LEVEL_WIFI("wifi");
    private String description;

    NetworkLevel(String description) {
        this.description = description;
    }

    /**
     *
     * @return label
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Matching ignores case, so "WiFi" gives LEVEL_WIFI. Null, or any unknown label such as
     * "edge", falls back to NetworkUtil2.defaultLevel, which is LEVEL_2G.
     */
    static NetworkLevel parseLevel(String levelDesc) {
        NetworkLevel result;
        if (LEVEL_2G.getDescription().equalsIgnoreCase(levelDesc)) {
            result = LEVEL_2G;
        } else if (LEVEL_3G.getDescription().equalsIgnoreCase(levelDesc)) {
            result = LEVEL_3G;
        } else if (LEVEL_4G.getDescription().equalsIgnoreCase(levelDesc)) {
            result = LEVEL_4G;
        } else if (LEVEL_5G.getDescription().equalsIgnoreCase(levelDesc)) {
            result = LEVEL_5G;
        } else if (LEVEL_WIFI.getDescription().equalsIgnoreCase(levelDesc)) {
            result = LEVEL_WIFI;
        } else {
            result = NetworkUtil2.defaultLevel;
        }
        return result;
    }
}
