/*
 * Builds each endpoint URL by appending a fixed path to the SessionState travel domain. The values
 * are computed once, at class initialization.
 */
package com.torderix.qrcode.request;

import com.torderix.a.a.storage.SessionState;

public class QrCodeUrls {

    /**
     * The domain must end with a separator, because the paths are appended without a leading
     * slash.
     */
    public static String sdkAuthUrl = baseUrl() + "qrcode/sdk_auth";
    public static String qrCodeUrl = baseUrl() + "appsdk/qrcode/get";
    public static String authApplyUrl = baseUrl() + "appsdk/qrcode/auth_apply";
    public static String regionListUrl = baseUrl() + "appsdk/qrcode/region/list";
    public static String ruleUrl = baseUrl() + "appsdk/qrcode/rule";
    public static String logUploadUrl = baseUrl() + "appsdk/log/upload";

    private static String baseUrl() {
        return SessionState.getTravelDomain();
    }
}
