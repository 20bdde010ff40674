// Stand-in for the Youku player SDK: player helpers (ip texts, network type, screen height, vid
// check, url encoding).
package com.youku.playerservice.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PlayerUtil {

    /** The Wi-Fi address of the device, or null off Wi-Fi. */
    public static String getIp(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || wifi.getConnectionInfo() == null) {
            return null;
        }
        int ip = wifi.getConnectionInfo().getIpAddress();
        return ip == 0 ? null : intToIP(ip);
    }

    public static int getScreentResolutionHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** An address held little-endian in an int, as dotted text. */
    public static String intToIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }

    /** A Youku vid is not a plain number (those are show ids). */
    public static boolean isVid(String id) {
        return id != null && !id.isEmpty() && !id.matches("\\d+");
    }

    /** The active network's type (ConnectivityManager.TYPE_*), or -1 with none. */
    public static int getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public static String urlEncoder(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
