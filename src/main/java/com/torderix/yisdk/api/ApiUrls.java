/*
 * Builds each endpoint URL once, at class load, from the configured server URL and a fixed path,
 * so the server URL must be set before first use.
 */
package com.torderix.yisdk.api;

import com.torderix.qrcode.support.SdkUtils;
import com.torderix.yisdk.H5Config;

public class ApiUrls {

    public static String preValidateUrl = baseUrl() + "api_v3/sdkv2/front/qrcode/preValidate";
    public static String tripValidateUrl = baseUrl() + "api_v3/sdkv2/front/qrcode/tripValidate";
    public static String cityListUrl = baseUrl() + "api_v3/sdkv2/member/city/list";


    private static String baseUrl() {
        return SdkUtils.ensureTrailingSlash(H5Config.getInstance().getServerUrl());
    }
}
