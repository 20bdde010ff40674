package com.alipay.mobile.framework.service.impl;

/**
 * Stand-in for the share service's settings: the app name shown by the share channels, set by
 * ShareService.setAppName.
 */
public class ShareConstant {
    public static String APP_NAME;
}
