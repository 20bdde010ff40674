package com.alipay.mobile.common.logging.api.monitor;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the mobile framework's monitor logger (analytics, not rebuilt): business reports
 * go to logcat.
 */
public class MonitorLogger {
    public void mtBizReport(String bizName, String subName, String failCode, Map<String, String> params) {
        Log.i("MonitorLogger", bizName + "/" + subName + ": " + failCode + (params != null ? " " + params : ""));
    }

    public void performance(String type, Performance performance) {
        Log.i("MonitorLogger", type + ": " + performance);
    }
}
