package com.alipay.mobile.logmonitor.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Stand-in for the monitor's preferences shared by the app's processes.
 */
public class MonitorSPMulti {
    private static final MonitorSPMulti INSTANCE = new MonitorSPMulti();

    public static MonitorSPMulti getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return LauncherApplicationAgent.getInstance().getApplicationContext()
                .getSharedPreferences("monitor_sp_multi", Context.MODE_MULTI_PROCESS);
    }

    public String getValue(String key) {
        return preferences().getString(key, null);
    }

    public void putValue(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
