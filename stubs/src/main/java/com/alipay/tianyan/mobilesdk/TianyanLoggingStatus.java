package com.alipay.tianyan.mobilesdk;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Stand-in for the monitor's switch board: switches are strings in the "tianyan_config"
 * preferences (the vendor's config push is not rebuilt); an unset key gives the default.
 */
public class TianyanLoggingStatus {
    public static String getConfigValueByKey(String key, String defaultValue) {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        if (agent == null) {
            return defaultValue;
        }
        return agent.getApplicationContext().getSharedPreferences("tianyan_config", Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    public static boolean isMonitorBackground() {
        return "true".equals(getConfigValueByKey("monitor_background", "false"));
    }
}
