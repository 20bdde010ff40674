// Stand-in for the Alibaba analytics SDK: the device facts a report carries.
package com.alibaba.analytics.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class DeviceUtil {

    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("_brand", Build.BRAND);
        info.put("_model", Build.MODEL);
        info.put("_os_ver", Build.VERSION.RELEASE);
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.getConnectionInfo() != null) {
            info.put("_mac", wifi.getConnectionInfo().getMacAddress());
        }
        return info;
    }
}
