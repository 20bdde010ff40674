/*
 * Builds the update and monitor endpoint URLs once, at class load, from a fixed base with a
 * guaranteed trailing slash.
 */
package com.torderix.update.api;

import com.torderix.qrcode.support.SdkUtils;

/**
 * 版本监测请求地址
 */

public class UpdateUrls {
    public static String updateUrl;
    public static String monitorUrl;


    static {
        updateUrl = baseUrl() + "v1/hot/update";
        monitorUrl = baseUrl() + "v1/hot/monitor";

    }

    private static String baseUrl() {
       return SdkUtils.ensureTrailingSlash("http://203.0.113.10:30100");
    }

}
