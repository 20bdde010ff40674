package com.alipay.mobile.nebula.appcenter.model;

/**
 * Stand-in for the mini-app center's record of one app: its id, version and kind.
 */
public class AppInfo {
    public String app_id;
    public String version;
    public String app_type;
}
